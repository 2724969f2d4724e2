/*
 * Uses the Chrous Core through console commands. From the off hand it moves the player to the
 * aimed spot and then cools down, and it refuses blocked or missing targets. Sneaking lowers its
 * damage value by one per use to gain Rifts, and the use that reaches zero kills the player and
 * leaves no block. The constructor lays stone along z 0 to 60 at y = -1 and aims at (0.5, 0,
 * 10.5).
 */
package net.eltero.lostworldmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

class ChrousCoreTest extends HostTest {
    ChrousCoreTest() {
        run("fill 0 -1 0 0 -1 60 stone", "look 0.5 0 10.5");
    }

    @Test
    void teleportsAboveTheTargetThenCoolsDown() {
        // Slot 40 is the off hand, which is the hand that acts; a main-hand use gives PASS in the
        // next test.
        run("give 40 lostworld:chrouscore");
        assertEquals("use: SUCCESS\n", run("use off"));
        assertEquals(10.5, world.player.getZ(), 1e-6);
        assertEquals(1, world.player.getY(), 1e-6);
        assertTrue(run("look 0.5 0 20.5", "use off").contains("[actionbar] ChrousCore is on cooldown!\nuse: FAIL"));
        // 100 ticks outlast the cooldown, so the same use now lands at z = 20.5.
        run("tick 100", "use off");
        assertEquals(20.5, world.player.getZ(), 1e-6);
    }

    @Test
    void missesUnsafeTargetsAndTheMainHandCostNothing() {
        // Stone at (0, 1, 10) fills the space over the first aimed spot, and the use there is
        // refused.
        run("give 0 lostworld:chrouscore", "give 40 lostworld:chrouscore", "fill 0 1 10 0 1 10 stone");
        assertEquals("use: PASS\n", run("use main"));
        assertTrue(run("use off").contains("[actionbar] Cannot teleport to that location!"));
        assertTrue(run("look 0.5 10 0.5", "use off").contains("[actionbar] Cannot teleport to that location!"));
        assertTrue(run("use off sneak").contains("[actionbar] No valid target found!"));
        assertTrue(run("look 0.5 0 5.5", "use off").endsWith("use: SUCCESS\n"));
    }

    @Test
    void craftedCoreGainsRiftsUntilTheFinalUse() {
        run("grid 1 minecraft:chorus_fruit", "grid 2 minecraft:ender_pearl", "take");
        Inventory inventory = world.player.getInventory();
        ItemStack core = inventory.getItem(0);
        assertEquals(10, core.getDamageValue());
        inventory.setItem(40, core);
        inventory.setItem(0, ItemStack.EMPTY);
        assertTrue(run("use off sneak").contains("[chat] ⚡1 Rifts Gained"));
        assertTrue(run("tick 100", "look 0.5 0 30.5", "use off sneak").contains("[chat] ⚡2 Rifts Gained"));
        assertEquals(8, core.getDamageValue());
        // Stored Rifts are 10 minus the damage value (damage 7 shows 3), so at damage 1 the next
        // sneak use reaches 0, the fully charged state.
        core.setDamageValue(1);
        String out = run("tick 100", "look 0.5 0 40.5", "use off sneak");
        assertTrue(out.contains("[chat] Dev Rifted their body between dimensions and time"));
        assertTrue(world.player.isDeadOrDying());
        assertTrue(core.isEmpty());
        assertTrue(world.level.blocks.isEmpty());
    }

    @Test
    void tooltipShowsStoredRifts() {
        run("give 0 lostworld:chrouscore");
        ItemStack core = world.player.getInventory().getItem(0);
        assertEquals("  Chrous Core\n  Hold SHIFT for details\n", run("tooltip 0"));
        assertTrue(run("tooltip 0 shift").contains("  ⚠ FULLY CHARGED - WILL EXPLODE! ⚠\n"));
        core.setDamageValue(7);
        assertTrue(run("tooltip 0 shift").contains("  ⚡ 3 Rifts stored\n"));
        core.setDamageValue(10);
        assertTrue(run("tooltip 0 shift").contains("  ⚡ No Rifts stored\n"));
    }
}
