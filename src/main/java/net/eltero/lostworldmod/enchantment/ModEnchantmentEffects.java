/*
 * Registers the siphon enchantment effect type in the game's enchantment entity effect registry
 * under the lostworld namespace, so data-driven enchantment definitions can name it as
 * lostworld:siphon.
 */
package net.eltero.lostworldmod.enchantment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.eltero.lostworldmod.enchantment.custom.siphon.SiphonEnchantmentEffect;

public class ModEnchantmentEffects {
    public static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_ENCHANTMENT_EFFECTS =
            DeferredRegister.create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, "lostworld");

    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> SIPHON =
            ENTITY_ENCHANTMENT_EFFECTS.register("siphon", () -> SiphonEnchantmentEffect.CODEC);

    /**
     * Must be called with the mod event bus during setup. Until then the deferred entry is not
     * registered and SIPHON cannot be resolved.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_ENCHANTMENT_EFFECTS.register(eventBus);
    }
}
