/*
 * Covers the Siphon effect. An enchanted hit either heals the player by the damage and costs 2.5x
 * it in XP, or only costs 1.5x it. Each cost goes through Math.round, and the XP total stops at
 * zero.
 */
package net.eltero.lostworldmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.player.Player;
import net.eltero.lostworldmod.enchantment.custom.siphon.SiphonHelper;

class SiphonTest extends HostTest {
    /** Seeds whose first roll is 0.135 (under every level's chance) and 0.728 (over it). */
    static final long HEAL = 7777, COST = 42;
    final Player player = world.player;

    @Test
    void attackWithSiphonSwordHealsOrCostsXp() {
        run("give 0 minecraft:diamond_sword", "enchant lostworld:siphon 2", "xp 100", "damage 10", "attack");
        // A sword at level 2 is estimated at (3 + 2) * 1.3 = 6.5 damage.
        boolean healed = player.getHealth() > 10;
        // From 10 health and 100 XP, a heal gives 16.5 health and costs round(16.25) = 16, leaving
        // 84; a miss costs round(9.75) = 10, leaving 90.
        assertEquals(healed ? 16.5f : 10f, player.getHealth());
        assertEquals(healed ? 84 : 90, player.totalExperience);
    }

    @Test
    void rollDecidesBetweenHealingAndCostAndXpStopsAtZero() {
        run("xp 100", "damage 10");
        player.getRandom().setSeed(HEAL);
        SiphonHelper.handleSiphon(player, 4, 2);
        // At level 2 the chance is 0.30, so this roll heals by 4 (10 to 14) and costs round(10) =
        // 10 XP.
        assertEquals(14, player.getHealth());
        assertEquals(90, player.totalExperience);
        player.getRandom().setSeed(COST);
        SiphonHelper.handleSiphon(player, 4, 2);
        // A miss costs round(6) = 6, taking 90 to 84.
        assertEquals(84, player.totalExperience);
        run("xp -80");
        player.getRandom().setSeed(COST);
        SiphonHelper.handleSiphon(player, 4, 2);
        // Only 4 points remain, fewer than the cost of 6, and the total ends at 0.
        assertEquals(0, player.totalExperience);
    }

    @Test
    void anyOtherItemIsEstimatedFromTheBaseDamage() {
        run("give 0 minecraft:chorus_fruit", "enchant lostworld:siphon 2", "xp 100");
        player.getRandom().setSeed(COST);
        run("attack");
        // 2.0 * 1.3 = 2.6 damage, so 1.5x costs 4 points.
        assertEquals(96, player.totalExperience);
    }

    @Test
    void tooltipReplacesTheSiphonLine() {
        run("give 0 minecraft:diamond_sword", "enchant lostworld:siphon 3", "give 1 minecraft:diamond_sword");
        assertEquals("  item.minecraft.diamond_sword\n  Siphon III\n  Hold SHIFT for details\n", run("tooltip 0"));
        // Level 3 gives 0.15 + 2 x 0.15 = 45%.
        assertTrue(run("tooltip 0 shift").contains("\n  Siphon III\n   • 45% chance to heal for damage dealt\n"
                + "   • Costs 2.5x damage in XP on success\n   • Costs 1.5x damage in XP on failure\n"));
        assertEquals("  item.minecraft.diamond_sword\n", run("tooltip 1 shift"));
    }
}
