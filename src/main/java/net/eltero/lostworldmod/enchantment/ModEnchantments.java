/*
 * Holds the registry key for the siphon enchantment. The key only names an entry; the enchantment
 * itself is looked up from the registry by this id at runtime.
 */
package net.eltero.lostworldmod.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    public static final ResourceKey<Enchantment> SIPHON = ResourceKey.create(Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("lostworld", "siphon"));
}
