// Stand-in for the host: an enchantment read from data: its name and its post-attack effects.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public record Enchantment(Component description, List<PostAttack> postAttack) {
    /** A "minecraft:post_attack" entry: who holds the enchanted item, and who the effect acts on. */
    public record PostAttack(String enchanted, String affected, EnchantmentEntityEffect effect) {
    }
}
