/*
 * Covers the Forged Apple. A variant picked from the Food & Drinks tab grants an endless effect
 * that comes back after a clear, and stores its name under "lostworld" in the player's persistent
 * data. Death removes both. A plain apple is eaten but records nothing.
 */
package net.eltero.lostworldmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

class ForgedAppleTest extends HostTest {
    final Player player = world.player;

    @Test
    void eatenEffectStaysUntilDeath() {
        // Tab entry 1 is the Swiftness variant, which gives movement speed.
        run("pick 0 food_and_drinks 1", "use main", "tick");
        MobEffectInstance speed = player.getActiveEffects().iterator().next();
        assertEquals(MobEffects.MOVEMENT_SPEED, speed.getEffect());
        assertEquals(Integer.MAX_VALUE, speed.getDuration());
        assertEquals(0, speed.getAmplifier());
        // One tick after a clear is enough for the effect to be back.
        run("effect clear", "tick");
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SPEED));
        // 100 damage kills a player at 20 health.
        run("damage 100");
        assertFalse(player.getPersistentData().getCompound("lostworld").contains("PermEffect"));
        run("respawn", "tick 5");
        assertTrue(player.getActiveEffects().isEmpty());
    }

    @Test
    void onlyVariantsAreStoredAndTheLastOneWins() {
        run("give 0 lostworld:forgedapple 2", "use main");
        assertEquals(1, player.getInventory().getItem(0).getCount());
        assertFalse(player.getPersistentData().contains("lostworld"));
        // Entry 2 is eaten after entry 1, and its "strength" replaces the stored name.
        run("pick 0 food_and_drinks 1", "use main", "pick 0 food_and_drinks 2", "use main");
        assertEquals("strength", player.getPersistentData().getCompound("lostworld").getString("PermEffect"));
    }

    @Test
    void tooltipShowsDetailsWithShift() {
        run("pick 0 food_and_drinks 18", "give 1 lostworld:forgedapple");
        assertEquals("  Forged Apple of Dolphin's Grace\n  Hold SHIFT for details\n", run("tooltip 0"));
        assertEquals("  Forged Apple of Dolphin's Grace\n  Grants its effect permanently.\n  The effect is lost on death.\n",
                run("tooltip 0 shift"));
        assertEquals("  Forged Apple\n", run("tooltip 1 shift"));
    }
}
