/*
 * Covers the Forged Unstable Core. In either crafting grid, the core together with another item
 * kills a survival player in an explosion within 10 ticks and empties the grid. A creative player
 * keeps full health. The core alone is harmless, and as fuel it burns for 3200 ticks.
 */
package net.eltero.lostworldmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;

class UnstableCoreTest extends HostTest {
    /**
     * Covers every slot of the open menu, including result slot 0.
     */
    boolean gridEmpty() {
        return world.player.containerMenu.slots.stream().allMatch(slot -> slot.getItem().isEmpty());
    }

    @Test
    void coreWithAnotherItemKillsAndExplodes() {
        // Lays a 5x5 stone floor under the player and one stone nine blocks away; only the far
        // stone remains afterwards.
        String out = run("fill -2 -1 -2 2 -1 2 stone", "fill 9 0 0 9 0 0 stone",
                "grid 1 lostworld:forgedunstablecore", "grid 4 minecraft:chorus_fruit", "tick 10");
        assertTrue(out.contains("[chat] Dev Tried to Craft With an Unstable Core"));
        assertTrue(out.contains("[chat] Dev died (explosion)"));
        assertTrue(world.player.isDeadOrDying());
        assertTrue(gridEmpty());
        assertEquals(Set.of(new BlockPos(9, 0, 0)), world.level.blocks.keySet());
    }

    @Test
    void craftingTableGridIsCheckedToo() {
        // Slots 9 and 5 exist only in the 3x3 crafting table grid.
        run("open crafting", "grid 9 lostworld:forgedunstablecore", "grid 5 minecraft:ender_pearl", "tick 10");
        assertTrue(world.player.isDeadOrDying());
        assertTrue(gridEmpty());
    }

    @Test
    void coreAloneIsHarmless() {
        run("grid 1 lostworld:forgedunstablecore", "tick 10");
        assertFalse(world.player.isDeadOrDying());
        assertFalse(gridEmpty());
    }

    @Test
    void creativePlayerSurvivesTheBlast() {
        run("gamemode creative", "fill 0 -1 0 0 -1 0 stone", "grid 2 lostworld:forgedunstablecore", "grid 3 minecraft:chorus_fruit", "tick 10");
        assertEquals(20, world.player.getHealth());
        assertTrue(gridEmpty());
        assertTrue(world.level.blocks.isEmpty());
    }

    @Test
    void unstableCoreIsFuel() {
        String out = run("give 0 lostworld:forgedunstablecore", "give 1 minecraft:chorus_fruit", "burn 0", "burn 1");
        assertTrue(out.endsWith("burn time: 3200\nburn time: 0\n"));
    }
}
