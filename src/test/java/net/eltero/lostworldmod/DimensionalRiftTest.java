/*
 * Tests what a Worldrift next to a Lost Worldrift in the inventory does within 20 ticks. A
 * survival player dies with a chat message, and no block entry is left within 49 of the origin
 * while the far stone stays. A creative player only loses the two rifts. Pairs of the same kind,
 * or pairs that are not adjacent, do nothing.
 */
package net.eltero.lostworldmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;

class DimensionalRiftTest extends HostTest {
    /**
     * Builds a fresh world on every call, so one pair's outcome never carries into the next.
     */
    static boolean riftsSetOff(int slot, String rift, int otherSlot, String otherRift) {
        DimensionalRiftTest test = new DimensionalRiftTest();
        test.run("give " + slot + " lostworld:" + rift, "give " + otherSlot + " lostworld:" + otherRift, "tick 20");
        return test.world.player.isDeadOrDying();
    }

    static int distanceSquared(BlockPos pos) {
        return pos.getX() * pos.getX() + pos.getY() * pos.getY() + pos.getZ() * pos.getZ();
    }

    @Test
    void adjacentRiftsTearTheWorldApart() {
        String out = run("fill -3 -3 -3 3 3 3 stone", "fill 0 0 150 0 0 150 stone", "give 2 minecraft:ender_pearl",
                "give 0 lostworld:worldrift", "give 1 lostworld:lostworldrift", "tick 20");
        assertTrue(out.matches("(?s).*\\[chat] [^\n]*'s atoms were rearranged and strung across all dimensions\n.*"), out);
        assertTrue(world.player.isDeadOrDying());
        assertEquals(List.of(world.player), world.level.entities);
        assertTrue(world.level.blocks.keySet().stream().allMatch(pos -> distanceSquared(pos) > 49 * 49));
        assertTrue(world.level.getBlockState(new BlockPos(0, 0, 150)).isSolid());
        assertTrue(world.level.blocks.size() > 1000);
    }

    @Test
    void survivorLosesOnlyTheRifts() {
        run("gamemode creative", "give 0 lostworld:worldrift", "give 1 lostworld:lostworldrift", "give 2 minecraft:ender_pearl", "tick 20");
        assertFalse(world.player.isDeadOrDying());
        assertTrue(world.player.getInventory().getItem(0).isEmpty() && world.player.getInventory().getItem(1).isEmpty());
        assertFalse(world.player.getInventory().getItem(2).isEmpty());
    }

    @Test
    void neighboursIncludeDiagonalsHotbarAndOffHand() {
        // With 9-wide rows, slot 9 starts a row and 19 is the next row's second slot, so they
        // touch only diagonally; 4 is a hotbar slot and 31 is in the bottom main row.
        assertTrue(riftsSetOff(9, "worldrift", 19, "lostworldrift"));
        assertTrue(riftsSetOff(4, "lostworldrift", 31, "worldrift"));
        assertTrue(riftsSetOff(40, "worldrift", 39, "lostworldrift"));
    }

    @Test
    void sameKindOrApartIsHarmless() {
        assertFalse(riftsSetOff(0, "worldrift", 1, "worldrift"));
        // Slot 1 lies between slots 0 and 2.
        assertFalse(riftsSetOff(0, "worldrift", 2, "lostworldrift"));
    }
}
