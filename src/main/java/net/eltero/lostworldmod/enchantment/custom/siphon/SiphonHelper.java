package net.eltero.lostworldmod.enchantment.custom.siphon;

import net.minecraft.world.entity.player.Player;

public class SiphonHelper {
    /**
     * Rolls the level's chance, 15% per level. On success the player heals by the damage and pays
     * 2.5x it in XP points; otherwise the player pays 1.5x it.
     */
    public static void handleSiphon(Player player, float damage, int level) {
        float chance = 0.15f + (level - 1) * 0.15f;
        int cost;

        if (player.getRandom().nextFloat() < chance) {
            player.heal(damage);
            cost = Math.round(damage * 2.5f);
        } else {
            cost = Math.round(damage * 1.5f);
        }

        player.giveExperiencePoints(-cost);
    }
}
