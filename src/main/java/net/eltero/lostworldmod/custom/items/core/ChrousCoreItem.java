/*
 * Offhand teleport item with two modes: a normal blink to the block looked at within 35 blocks,
 * and a supercharged blink up to 1000 blocks that stores one Rift per use in the stack's damage
 * value. Stored Rifts equal MAX_CHARGE minus the damage, so crafting sets damage to the maximum
 * (no Rifts), and each supercharge lowers it by one. When damage reaches 0, the user is killed
 * with a custom death message, a large explosion is set off at the destination, and the stack is
 * consumed. Both modes share one per-player cooldown kept in a static map keyed by player UUID and
 * measured in game ticks. Raycast and safety checks run on both logical sides, but teleporting,
 * charge changes, messages and cooldowns happen only on the server.
 */
package net.eltero.lostworldmod.custom.items.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ChrousCoreItem extends Item {
    /**
     * Raycast reach in blocks for a normal teleport; supercharge uses a fixed 1000 instead.
     */
    private static final int NORMAL_RANGE = 35;
    private static final int COOLDOWN_TICKS = 100; // 5 seconds at 20 TPS
    private static final int MAX_CHARGE = 10; // Supercharge uses from no Rifts to explosion
    private static final int MAX_DURABILITY = 10; // Each durability = 1 charge

    // Player cooldown map - tracks per-player cooldowns
    private static final Map<UUID, Long> playerCooldowns = new HashMap<>();

    public ChrousCoreItem(Properties properties) {
        super(properties.durability(MAX_DURABILITY)); // Set max durability = max charges
    }

    /**
     * Only the crafting path resets damage, so stacks obtained another way keep whatever damage
     * they were created with.
     */
    @Override
    public void onCraftedBy(ItemStack stack, Level level, Player player) {
        // Start at maximum damage, i.e. no Rifts stored
        stack.setDamageValue(MAX_DURABILITY);
        super.onCraftedBy(stack, level, player);
    }

    /**
     * Entry point for both modes; the offhand check comes before the cooldown check, so mainhand
     * use never shows the cooldown message.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        // Only work from offhand
        if (hand != InteractionHand.OFF_HAND) {
            return InteractionResultHolder.pass(itemStack);
        }

        // Check per-player cooldown
        if (isOnCooldown(player)) {
            // The message is sent only from the server so the player does not see it twice.
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("§cChrousCore is on cooldown!"), true);
            }
            return InteractionResultHolder.fail(itemStack);
        }

        // Sneaking selects supercharge mode; otherwise the normal teleport is used.
        boolean isShiftPressed = player.isShiftKeyDown();

        // Supercharge: shift + right-click for unlimited teleport
        if (isShiftPressed) {
            return performSuperchargeTeleport(level, player, itemStack);
        }
        // Normal teleport: right-click (35 blocks)
        else {
            return performNormalTeleport(level, player, itemStack);
        }
    }

    private InteractionResultHolder<ItemStack> performSuperchargeTeleport(Level level, Player player, ItemStack itemStack) {
        // Passing false means fluids are not hit, so a look at water picks the block beneath it or
        // misses.
        HitResult hitResult = player.pick(1000, 0.0F, false);

        if (hitResult.getType() != HitResult.Type.BLOCK) {
            failMessage(level, player, "§cNo valid target found!");
            return InteractionResultHolder.fail(itemStack);
        }

        BlockHitResult blockHitResult = (BlockHitResult) hitResult;
        // The target is one block above the hit point; for a hit on the top face of a block at y
        // 64, the location is y 65.0 and the target is y 66.0.
        Vec3 targetPos = blockHitResult.getLocation().add(0, 1, 0);

        if (!isSafeTeleportLocation(level, targetPos)) {
            failMessage(level, player, "§cCannot teleport to that location!");
            return InteractionResultHolder.fail(itemStack);
        }

        if (!level.isClientSide) {
            int currentDamage = itemStack.getDamageValue();
            // Damage never goes below 0, so a stack already at 0 reaches the final-use branch on
            // its next supercharge.
            int newDamage = Math.max(0, currentDamage - 1);

            itemStack.setDamageValue(newDamage);
            // Tracing from a freshly crafted stack (damage 10): uses one to nine leave damage 9
            // through 1, and the tenth use brings it to 0 and sets this flag.
            boolean isFinalUse = newDamage == 0;

            // The teleport happens before the fatal branch, so the kill and the explosion both
            // occur at the destination.
            doTeleportWithEffects((ServerLevel) level, player, targetPos, true);

            if (isFinalUse) {
                // Uses the registered magic damage type but replaces the death message with a
                // fixed text built from the player's display name.
                DamageSource explosionDeath = new DamageSource(level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(DamageTypes.MAGIC)) {
                    @Override
                    public Component getLocalizedDeathMessage(LivingEntity entity) {
                        return Component.literal(entity.getDisplayName().getString() + " Rifted their body between dimensions and time");
                    }
                };


                // The player is hurt before the explosion, and the stack shrinks afterwards,
                // removing it.
                player.hurt(explosionDeath, 1000);
                level.explode(null, targetPos.x, targetPos.y, targetPos.z, 100.0f, Level.ExplosionInteraction.TNT);
                itemStack.shrink(1);
            } else {
                // For example, damage 7 after this use gives 10 minus 7, so "3 Rifts Gained" is
                // shown in chat rather than the action bar.
                int chargesUsed = MAX_CHARGE - newDamage;
                player.displayClientMessage(Component.literal("§5⚡" + chargesUsed + " Rifts Gained"), false);
            }

            // The cooldown is set only after a successful supercharge; failed raycasts and unsafe
            // targets return before reaching here.
            setCooldown(player);
        }

        return InteractionResultHolder.success(itemStack);
    }

    private InteractionResultHolder<ItemStack> performNormalTeleport(Level level, Player player, ItemStack itemStack) {
        // Same raycast, offset and safety check as the supercharge path, but with a shorter reach,
        // and the stack's charge is left untouched.
        HitResult hitResult = player.pick(NORMAL_RANGE, 0.0F, false);

        if (hitResult.getType() != HitResult.Type.BLOCK) {
            failMessage(level, player, "§cCannot teleport to that location!");
            return InteractionResultHolder.fail(itemStack);
        }

        BlockHitResult blockHitResult = (BlockHitResult) hitResult;
        Vec3 targetPos = blockHitResult.getLocation().add(0, 1, 0);

        if (!isSafeTeleportLocation(level, targetPos)) {
            failMessage(level, player, "§cCannot teleport to that location!");
            return InteractionResultHolder.fail(itemStack);
        }

        // The client also returns success here, without moving the player, so that the hand swings
        // while the server does the actual teleport.
        if (!level.isClientSide) {
            doTeleportWithEffects((ServerLevel) level, player, targetPos, false);
            setCooldown(player);
        }

        return InteractionResultHolder.success(itemStack);
    }

    /**
     * Plays the departure particles at the old position, moves the player, then plays the arrival
     * particles and sounds at the target; the flag chooses the supercharge or normal set.
     */
    private void doTeleportWithEffects(ServerLevel world, Player player, Vec3 targetPos, boolean isSupercharge) {
        Vec3 startPos = player.position();

        if (isSupercharge) {
            spawnSuperchargeParticles(world, startPos);
        } else {
            spawnNormalParticles(world, startPos);
        }

        // Only the coordinates change; rotation and dimension stay the same.
        player.teleportTo(targetPos.x, targetPos.y, targetPos.z);

        if (isSupercharge) {
            spawnSuperchargeParticles(world, targetPos);
            world.playSound(null, targetPos.x, targetPos.y, targetPos.z,
                    SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1.5f, 1.0f);
            world.playSound(null, targetPos.x, targetPos.y, targetPos.z,
                    SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.0f, 1.0f);
        } else {
            spawnNormalParticles(world, targetPos);
            world.playSound(null, targetPos.x, targetPos.y, targetPos.z,
                    SoundEvents.CHORUS_FRUIT_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    /**
     * Sends the message to the action bar only on the server, matching the cooldown message.
     */
    private void failMessage(Level level, Player player, String message) {
        if (!level.isClientSide) {
            player.displayClientMessage(Component.literal(message), true);
        }
    }

    /**
     * Checks if a specific player is on cooldown
     */
    private synchronized boolean isOnCooldown(Player player) {
        // Cooldown ends are absolute game-tick values, so entries stay valid across item instances
        // and stacks.
        UUID playerUUID = player.getUUID();

        if (!playerCooldowns.containsKey(playerUUID)) {
            return false; // No cooldown recorded
        }

        // Game time is read from the player's current level, the same clock setCooldown used when
        // it wrote the entry.
        long currentTime = player.level().getGameTime();
        long cooldownEnd = playerCooldowns.get(playerUUID);

        // Expired entries are removed only when checked, so the map holds at most one entry per
        // player who has used the item.
        if (currentTime >= cooldownEnd) {
            // Cooldown has expired, clean up
            playerCooldowns.remove(playerUUID);
            return false;
        }

        return true; // Still on cooldown
    }

    /**
     * Sets cooldown for a specific player
     */
    private synchronized void setCooldown(Player player) {
        UUID playerUUID = player.getUUID();
        long currentTime = player.level().getGameTime();
        // Example: at game time 2000, the stored end is 2100, and use is blocked until the time
        // reaches 2100.
        playerCooldowns.put(playerUUID, currentTime + COOLDOWN_TICKS);

        // Also apply the item cooldown for UI purposes (only for this player)
        if (player instanceof ServerPlayer serverPlayer) {
            // This vanilla cooldown only greys out the item in the player's UI; use is still gated
            // by the map above.
            serverPlayer.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        }
    }

    private boolean isSafeTeleportLocation(Level world, Vec3 pos) {
        // The target block and the one above it must both be non-solid, giving the two-block gap a
        // standing player fills.
        BlockPos blockPos = BlockPos.containing(pos);
        return !world.getBlockState(blockPos).isSolid() && !world.getBlockState(blockPos.above()).isSolid();
    }

    private void spawnNormalParticles(ServerLevel world, Vec3 pos) {
        for (int i = 0; i < 20; i++) {
            // Each of the 20 particles is placed within plus or minus 1 block horizontally and 0
            // to 2 blocks up from the position.
            double offsetX = (world.random.nextDouble() - 0.5) * 2;
            double offsetY = world.random.nextDouble() * 2;
            double offsetZ = (world.random.nextDouble() - 0.5) * 2;

            world.sendParticles(
                    ParticleTypes.PORTAL,
                    pos.x + offsetX,
                    pos.y + offsetY,
                    pos.z + offsetZ,
                    1, 0, 0, 0, 0.1
            );
        }
    }

    private void spawnSuperchargeParticles(ServerLevel world, Vec3 pos) {
        for (int i = 0; i < 50; i++) {
            // Spread is wider than in normal mode, plus or minus 2 horizontally and 0 to 3 up, and
            // each of the 50 points sends both particle types at the same spot.
            double offsetX = (world.random.nextDouble() - 0.5) * 4;
            double offsetY = world.random.nextDouble() * 3;
            double offsetZ = (world.random.nextDouble() - 0.5) * 4;

            world.sendParticles(
                    ParticleTypes.DRAGON_BREATH,
                    pos.x + offsetX,
                    pos.y + offsetY,
                    pos.z + offsetZ,
                    2, 0, 0, 0, 0.2
            );

            world.sendParticles(
                    ParticleTypes.END_ROD,
                    pos.x + offsetX,
                    pos.y + offsetY,
                    pos.z + offsetZ,
                    3, 0, 0, 0, 0.1
            );
        }
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if (Screen.hasShiftDown()) {
            pTooltipComponents.add(Component.literal("§5Right-click in off-hand to teleport"));
            pTooltipComponents.add(Component.literal("§7Normal: Right-click (35 blocks)"));
            pTooltipComponents.add(Component.literal("§6Supercharge: Shift + Right-click (unlimited range)"));
            pTooltipComponents.add(Component.literal("§7Cooldown: 5 seconds"));
            pTooltipComponents.add(Component.literal(""));

            // Show durability-based charge display
            int currentDamage = pStack.getDamageValue();
            // Same formula as in the supercharge message; damage 10 shows no Rifts, and damage 0
            // shows the fully charged warning.
            int chargesStored = MAX_CHARGE - currentDamage;

            // Only a stack at damage 0 reaches this line, and its next supercharge is the final
            // use that explodes.
            if (chargesStored >= MAX_CHARGE) {
                pTooltipComponents.add(Component.literal("§4⚠ FULLY CHARGED - WILL EXPLODE! ⚠"));
            } else if (chargesStored <= 0) {
                pTooltipComponents.add(Component.literal("§7⚡ No Rifts stored"));
            } else {
                pTooltipComponents.add(Component.literal("§e⚡ " + chargesStored + " Rifts stored"));
            }
        } else {
            pTooltipComponents.add(Component.translatable("tooltip.lostworld.shift"));
        }

        // The vanilla lines are added after the custom ones, so they appear below them in the
        // tooltip.
        super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
    }
}
