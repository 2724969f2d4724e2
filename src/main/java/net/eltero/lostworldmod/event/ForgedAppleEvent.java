/*
 * Keeps one vanilla effect on a player for as long as they live, chosen by a string key stored in
 * a compound in the player's persistent data. On each server-side player tick the key is mapped to
 * an effect, which is added again if missing. On death the key is removed, so the effect is no
 * longer renewed. Both handlers share only that compound, whose key names come from ForgedApple.
 */
package net.eltero.lostworldmod.event;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.eltero.lostworldmod.custom.items.ForgedApple;

@EventBusSubscriber(modid = "lostworld")
public final class ForgedAppleEvent {

    private ForgedAppleEvent() {}

    public static void register() {
        // handlers are registered via annotations
    }

    /**
     * Map the stored key string back to a vanilla Holder<MobEffect>,
     * or null if the key is unknown.
     */
    private static Holder<MobEffect> fromKey(String key) {
        // Unlisted keys yield null, which makes the tick handler skip the player.
        return switch (key) {
            case "speed" -> MobEffects.MOVEMENT_SPEED;
            case "jump_boost" -> MobEffects.JUMP;
            case "slow_falling" -> MobEffects.SLOW_FALLING;
            case "levitation" -> MobEffects.LEVITATION;
            case "dolphins_grace" -> MobEffects.DOLPHINS_GRACE;
            case "strength" -> MobEffects.DAMAGE_BOOST;
            case "resistance" -> MobEffects.DAMAGE_RESISTANCE;
            case "absorption" -> MobEffects.ABSORPTION;
            case "health_boost" -> MobEffects.HEALTH_BOOST;
            case "haste" -> MobEffects.DIG_SPEED;
            case "regeneration" -> MobEffects.REGENERATION;
            case "fire_resistance" -> MobEffects.FIRE_RESISTANCE;
            case "water_breathing" -> MobEffects.WATER_BREATHING;
            case "night_vision" -> MobEffects.NIGHT_VISION;
            case "invisibility" -> MobEffects.INVISIBILITY;
            case "glowing" -> MobEffects.GLOWING;
            case "luck" -> MobEffects.LUCK;
            case "saturation" -> MobEffects.SATURATION;
            case "conduit_power" -> MobEffects.CONDUIT_POWER;
            case "hero_of_village" -> MobEffects.HERO_OF_THE_VILLAGE;
            default -> null;
        };
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Returning early on the client keeps effect changes on the server side.
        if (event.getEntity().level().isClientSide()) return;

        Player player = event.getEntity();
        // getCompound returns an empty compound when the root is absent, so a player without
        // stored data falls through to the contains check.
        CompoundTag root = player.getPersistentData()
                .getCompound(ForgedApple.PLAYER_ROOT_KEY);

        if (!root.contains(ForgedApple.PLAYER_EFFECT_KEY)) return;

        String effectKey = root.getString(ForgedApple.PLAYER_EFFECT_KEY); // e.g. "speed"
        Holder<MobEffect> effect = fromKey(effectKey);
        if (effect == null) return;

        // Adding only when the effect is absent avoids replacing it every tick. A duration of
        // Integer.MAX_VALUE ticks makes it last indefinitely, and amplifier 0 is level one.
        if (!player.hasEffect(effect)) {
            player.addEffect(new MobEffectInstance(
                    effect,
                    Integer.MAX_VALUE,
                    0,
                    true, // ambient
                    false, // visible particles off
                    false  // icon off
            ));
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Other entities, which are not server players, carry no stored key and are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        if (!data.contains(ForgedApple.PLAYER_ROOT_KEY)) return;

        CompoundTag root = data.getCompound(ForgedApple.PLAYER_ROOT_KEY);
        // Only the effect key is cleared, so other entries under the root survive. The put stores
        // the compound back into persistent data.
        root.remove(ForgedApple.PLAYER_EFFECT_KEY);
        data.put(ForgedApple.PLAYER_ROOT_KEY, root);
    }
}
