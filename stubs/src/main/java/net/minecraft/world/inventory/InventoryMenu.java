// Stand-in for the host: the player's own menu with its 2x2 crafting grid.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() {
        super(4);
    }
}
