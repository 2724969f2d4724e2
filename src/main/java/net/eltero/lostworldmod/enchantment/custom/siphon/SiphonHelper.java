package net.eltero.lostworldmod.enchantment.custom.siphon;

import net.minecraft.world.entity.player.Player;

public class SiphonHelper {
    /**
     * Rolls the level's chance, 15% per level. On success the player heals by the damage and pays
     * 2.5x it in XP points; otherwise the player pays 1.5x it.
     */
    public static void handleSiphon(Player player, float damage, int level) {
        int cost;

        if (player.getRandom().nextFloat() < successChance(level)) {
            player.heal(damage);
            cost = Math.round(damage * 2.5f);
        } else {
            cost = Math.round(damage * 1.5f);
        }

        player.giveExperiencePoints(-cost);
    }

    /** The chance that the tooltip shows: 0.15 at level 1, 0.45 at level 3. */
    public static float successChance(int level) {
        return 0.15f + (level - 1) * 0.15f;
    }
}
