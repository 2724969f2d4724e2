// Stand-in for the host: a crafting table's menu with its 3x3 grid.
package net.minecraft.world.inventory;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu() {
        super(9);
    }
}
