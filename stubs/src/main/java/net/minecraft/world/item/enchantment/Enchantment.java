// Stand-in for the host: an enchantment read from data: its name and its post-attack effects.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public record Enchantment(Component description, List<PostAttack> postAttack) {
    /** The name, then the level number. */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        return Component.literal(enchantment.value().description().getString() + " " + level);
    }

    /** A "minecraft:post_attack" entry: who holds the enchanted item, and who the effect acts on. */
    public record PostAttack(String enchanted, String affected, EnchantmentEntityEffect effect) {
    }
}
