// Stand-in for the host: the hotbar's cooldown overlay. Nothing is drawn here, so nothing is kept.
package net.minecraft.world.item;

public class ItemCooldowns {
    public void addCooldown(Item item, int ticks) {
    }
}
