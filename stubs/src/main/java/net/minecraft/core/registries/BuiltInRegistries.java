// Stand-in for the host: the built-in registries, themselves registered by key in REGISTRY.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    /**
     * An unknown id gives null here, while the game's item and block registries fall back to air.
     */
    public static final Registry<Item> ITEM = registerSimple(Registries.ITEM);
    public static final Registry<Block> BLOCK = registerSimple(Registries.BLOCK);
    public static final Registry<MapCodec<? extends EnchantmentEntityEffect>> ENCHANTMENT_ENTITY_EFFECT_TYPE =
            registerSimple(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE);

    private static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>();
        REGISTRY.register(key.location(), registry);
        return registry;
    }
}
