/*
 * Destroys the area around a player who carries the worldrift and lostworldrift items in
 * neighboring inventory slots. Once a second per player on the server, it maps the inventory onto
 * a 6x9 grid and looks for the two items touching, diagonals included. On a match it kills the
 * player with a custom damage source whose death message shows a randomly scrambled name and
 * removes every stack of either rift item. It then empties a sphere of blocks and non-player
 * entities and sprays random blocks in lines outward from the sphere's edge.
 */
package net.eltero.lostworldmod.event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "lostworld")
public class DimensionalRiftEventHandler {

    private static final String WORLDRIFT_ID = "lostworld:worldrift";
    private static final String LOSTWORLDRIFT_ID = "lostworld:lostworldrift";
    /**
     * Radius of the cleared sphere in blocks, and also the distance from the center at which each
     * line starts.
     */
    private static final int DESTRUCTION_RADIUS = 50;
    /**
     * Steps taken along each line, so the lines reach from 50 to 124 blocks out.
     */
    private static final int LINE_EXTENSION = 75;
    private static final int MIN_LINES = 500;
    private static final int MAX_LINES = 1000;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Everything here changes the server world, so client-side ticks are ignored.
        if (event.getEntity().level().isClientSide) return;

        ServerPlayer player = (ServerPlayer) event.getEntity();

        // tickCount belongs to each player, so each player is checked once every 20 of their own
        // ticks, and different players can fall on different ticks.
        if (player.tickCount % 20 != 0) return;

        if (checkAdjacentRiftItems(player)) {
            triggerDimensionalCatastrophe(player);
        }
    }

    /**
     * Builds the death-message name by giving each character one of eight equally likely effects:
     * kept or turned into '?', swapped for a random letter or digit of the same kind, replaced by
     * a symbol from one of four sets, possibly doubled, or possibly dropped. A prefix and a suffix
     * are each added with a 30% chance, so the result can be shorter or longer than the name. A
     * null or empty name is returned as it is.
     */
    private static String scramblePlayerName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }

        Random random = new Random();
        char[] chars = name.toCharArray();
        StringBuilder scrambled = new StringBuilder();


        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];


            int effect = random.nextInt(8);
            switch (effect) {
                case 0:
                    if (random.nextFloat() < 0.8f) {
                        scrambled.append(c);
                    } else {

                        scrambled.append('?');
                    }
                    break;
                case 1:
                    // Letters keep their case and digits stay digits, while other characters pass
                    // through unchanged, so 'Ab1_' could become 'Xq7_'.
                    if (Character.isLetter(c)) {
                        if (Character.isUpperCase(c)) {
                            scrambled.append((char) ('A' + random.nextInt(26)));
                        } else {
                            scrambled.append((char) ('a' + random.nextInt(26)));
                        }
                    } else if (Character.isDigit(c)) {
                        scrambled.append((char) ('0' + random.nextInt(10)));
                    } else {
                        scrambled.append(c);
                    }
                    break;
                case 2:
                    char[] dimensionalChars = {'ⱽ', 'ⱴ', 'ⱳ', 'ⱸ', 'ⱹ', 'ⱺ', '₃', '₄', '₅', '₆', '₇', '₈'};
                    scrambled.append(dimensionalChars[random.nextInt(dimensionalChars.length)]);
                    break;
                case 3:
                    char[] glitchChars = {'◊', '◈', '◇', '□', '▣', '▤', '▥', '▦', '▧', '▨', '▩'};
                    scrambled.append(glitchChars[random.nextInt(glitchChars.length)]);
                    break;
                case 4:
                    char[] voidChars = {'░', '▒', '▓', '█', '▄', '▌', '▐', '▀'};
                    scrambled.append(voidChars[random.nextInt(voidChars.length)]);
                    break;
                case 5:
                    char[] mathChars = {'∞', '∫', '∮', '∯', '∰', '∱', '∲', '∳', '⊗', '⊙', '⊚', '⊛'};
                    scrambled.append(mathChars[random.nextInt(mathChars.length)]);
                    break;
                case 6:
                    if (random.nextFloat() < 0.3f) {
                        scrambled.append(c).append(c);
                    } else {
                        scrambled.append(c);
                    }
                    break;
                case 7:
                    // The character is dropped 30% of the time, which is how the name can shrink.
                    if (random.nextFloat() < 0.7f) {
                        scrambled.append(c);
                    }
                    break;
            }
        }

        if (random.nextFloat() < 0.3f) {
            String[] prefixes = {"⚡", "◊◊", "∞∞", "▓▓"};
            scrambled.insert(0, prefixes[random.nextInt(prefixes.length)]);
        }

        if (random.nextFloat() < 0.3f) {
            String[] suffixes = {"⚡", "◊◊", "∞∞", "▓▓"};
            scrambled.append(suffixes[random.nextInt(suffixes.length)]);
        }

        return scrambled.toString();
    }

    /**
     * Returns true if any worldrift stack has a lostworldrift stack in one of the eight cells
     * around it. Two stacks of the same rift item side by side do not count.
     */
    private static boolean checkAdjacentRiftItems(ServerPlayer player) {
        Inventory inventory = player.getInventory();

        Item worldrift = BuiltInRegistries.ITEM.get(ResourceLocation.parse(WORLDRIFT_ID));
        Item lostworldrift = BuiltInRegistries.ITEM.get(ResourceLocation.parse(LOSTWORLDRIFT_ID));

        if (worldrift == null || lostworldrift == null) {
            return false;
        }

        // Inventory laid out as a 6x9 grid: armor/offhand row, main rows, hotbar at the bottom
        ItemStack[][] grid = new ItemStack[6][9];


        for (int i = 0; i < 9; i++) {
            // Hotbar slots 0 to 8 form the bottom row, so they touch the last main-inventory row
            // above them.
            grid[5][i] = inventory.getItem(i);
        }


        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory slots 9 to 35 fill rows 2 to 4 in order: slot 9 lands at grid[2][0]
                // and slot 35 at grid[4][8].
                grid[row + 2][col] = inventory.getItem(9 + row * 9 + col);
            }
        }


        // Armor takes columns 0 to 3 of row 1 and the offhand column 4. Row 0 and the rest of row
        // 1 stay null and are passed over by the null checks below.
        for (int i = 0; i < 4; i++) {
            if (i < inventory.armor.size()) {
                grid[1][i] = inventory.armor.get(i);
            }
        }

        if (!inventory.offhand.isEmpty()) {
            grid[1][4] = inventory.offhand.get(0);
        }


        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 9; col++) {
                ItemStack current = grid[row][col];
                if (current == null || current.isEmpty()) continue;

                boolean isWorldrift = current.getItem() == worldrift;
                boolean isLostWorldrift = current.getItem() == lostworldrift;

                if (!isWorldrift && !isLostWorldrift) continue;


                for (int dr = -1; dr <= 1; dr++) {
                    for (int dc = -1; dc <= 1; dc++) {
                        if (dr == 0 && dc == 0) continue;

                        int newRow = row + dr;
                        int newCol = col + dc;

                        // Neighbours outside the 6x9 grid are skipped, so edge and corner cells
                        // have fewer cells to compare.
                        if (newRow < 0 || newRow >= 6 || newCol < 0 || newCol >= 9) continue;

                        ItemStack adjacent = grid[newRow][newCol];
                        if (adjacent == null || adjacent.isEmpty()) continue;

                        boolean adjacentIsWorldrift = adjacent.getItem() == worldrift;
                        boolean adjacentIsLostWorldrift = adjacent.getItem() == lostworldrift;

                        if ((isWorldrift && adjacentIsLostWorldrift) || (isLostWorldrift && adjacentIsWorldrift)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Order: the player is killed first, then the rift items a survivor still holds are used up, then
     * the sphere is cleared, then the lines are drawn.
     */
    private static void triggerDimensionalCatastrophe(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // The center is taken before the damage, at the block the player stands in when the pair
        // is found.
        BlockPos centerPos = player.blockPosition();


        // Generic damage type with no direct or causing entity; only the death message is
        // overridden.
        DamageSource dimensionalRiftDamage = new DamageSource(
                level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(DamageTypes.GENERIC), null, null
        ) {
            @Override
            public Component getLocalizedDeathMessage(LivingEntity entity) {
                // The name is scrambled afresh each time the message is built.
                String scrambledName = scramblePlayerName(entity.getName().getString());
                return Component.literal(scrambledName + "'s atoms were rearranged and strung across all dimensions");
            }
        };

        player.hurt(dimensionalRiftDamage, Float.MAX_VALUE);

        Item worldrift = BuiltInRegistries.ITEM.get(ResourceLocation.parse(WORLDRIFT_ID));
        Item lostworldrift = BuiltInRegistries.ITEM.get(ResourceLocation.parse(LOSTWORLDRIFT_ID));
        Inventory inventory = player.getInventory();
        // getContainerSize covers the main inventory, armor and offhand, so a stack of either rift
        // item is removed wherever it sits.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            Item item = inventory.getItem(i).getItem();
            if (item == worldrift || item == lostworldrift) {
                inventory.setItem(i, ItemStack.EMPTY);
            }
        }

        deleteSphericalArea(level, centerPos, DESTRUCTION_RADIUS);

        createRandomBlockLines(level, centerPos, DESTRUCTION_RADIUS, LINE_EXTENSION);
    }


    /**
     * Scans the full cube of side 2·radius+1 and clears only the points within radius of the
     * center. With radius 50 that is 1,030,301 checks and roughly 524,000 blocks set to air. Flag
     * 2 sends the change to clients without neighbor updates, so nearby blocks do not react to the
     * removal.
     */
    private static void deleteSphericalArea(ServerLevel level, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        BlockPos pos = center.offset(x, y, z);
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 2);
                    }
                }
            }
        }


        // Entities are gathered from the bounding box, not the sphere, so those in the box corners
        // outside the sphere are removed as well.
        AABB sphereArea = new AABB(
                center.getX() - radius, center.getY() - radius, center.getZ() - radius,
                center.getX() + radius, center.getY() + radius, center.getZ() + radius
        );

        List<Entity> entities = level.getEntities(null, sphereArea);
        for (Entity entity : entities) {
            // Players are never removed here, the triggering player included; every other entity
            // in the box is removed outright, which gives no death drops.
            if (entity instanceof ServerPlayer) continue;

            entity.remove(Entity.RemovalReason.KILLED);
        }


        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, sphereArea);
        for (ItemEntity item : items) {
            item.remove(Entity.RemovalReason.KILLED);
        }
    }


    /**
     * Draws each line in a random direction from the center, starting innerRadius blocks out and
     * moving one block per step for lineLength steps. Each point gets a random registered block,
     * air included, unless a block was already placed at that point or on one of its faces.
     */
    private static void createRandomBlockLines(ServerLevel level, BlockPos center, int innerRadius, int lineLength) {
        Random random = new Random();
        // nextInt(501) gives 0 to 500, so numLines runs from 500 to 1000 inclusive.
        int numLines = MIN_LINES + random.nextInt(MAX_LINES - MIN_LINES + 1);


        List<Block> availableBlocks = new ArrayList<>();
        BuiltInRegistries.BLOCK.forEach(availableBlocks::add);

        Set<BlockPos> usedPositions = new HashSet<>();

        for (int i = 0; i < numLines; i++) {
            // Random direction on the unit sphere
            double theta = random.nextDouble() * 2 * Math.PI;
            double phi = random.nextDouble() * Math.PI;

            double dx = Math.sin(phi) * Math.cos(theta);
            double dy = Math.cos(phi);
            double dz = Math.sin(phi) * Math.sin(theta);

            double startX = center.getX() + dx * innerRadius;
            double startY = center.getY() + dy * innerRadius;
            double startZ = center.getZ() + dz * innerRadius;

            // Step 0 sits on the sphere's surface; for direction (1,0,0) the line runs from center
            // x+50 to x+124.
            for (int step = 0; step < lineLength; step++) {
                int x = (int) Math.round(startX + dx * step);
                int y = (int) Math.round(startY + dy * step);
                int z = (int) Math.round(startZ + dz * step);

                BlockPos pos = new BlockPos(x, y, z);

                boolean tooClose = false;
                for (BlockPos used : usedPositions) {
                    // A Manhattan distance of 1 or less means the same position or a face
                    // neighbour. Each step scans every position placed so far. The check also
                    // spaces out a single line: along an axis, step 1 is one block from step 0 and
                    // is skipped, so only every other block is set.
                    if (used.distManhattan(pos) <= 1) {
                        tooClose = true;
                        break;
                    }
                }

                if (!tooClose) {
                    Block randomBlock = availableBlocks.get(random.nextInt(availableBlocks.size()));
                    level.setBlock(pos, randomBlock.defaultBlockState(), 2);
                    usedPositions.add(pos);
                }
            }
        }
    }
}
