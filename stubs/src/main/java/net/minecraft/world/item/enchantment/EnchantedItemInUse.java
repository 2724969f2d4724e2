// Stand-in for the host: the enchanted stack an effect runs for.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public record EnchantedItemInUse(ItemStack itemStack) {
}
