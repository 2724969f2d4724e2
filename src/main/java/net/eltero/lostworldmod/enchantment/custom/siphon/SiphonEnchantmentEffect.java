/*
 * Enchantment entity effect that acts when it is applied to a player whose enchanted item is not
 * empty. It estimates a damage figure from the item's type and the enchantment level, then hands
 * that figure and the level to SiphonHelper.handleSiphon. The record has no fields, so its unit
 * codec reads and writes an empty map.
 */
package net.eltero.lostworldmod.enchantment.custom.siphon;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

public record SiphonEnchantmentEffect() implements EnchantmentEntityEffect {
    public static final MapCodec<SiphonEnchantmentEffect> CODEC = MapCodec.unit(SiphonEnchantmentEffect::new);

    @Override
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse enchantedItemInUse, Entity entity, Vec3 vec3) {
        // Nothing happens unless the entity this effect is applied to is a player.
        if (entity instanceof Player player) {
            ItemStack itemStack = enchantedItemInUse.itemStack();

            if (itemStack == null || itemStack.isEmpty()) {
                return;
            }


            float estimatedDamage = calculateDamage(itemStack, enchantmentLevel, player);


            SiphonHelper.handleSiphon(player, estimatedDamage, enchantmentLevel);
        }
    }



    /**
     * An estimate from the item type, not the damage the hit dealt. The base is 3+level for
     * swords, 2+level for other tiered items and 2 otherwise, multiplied by 1 + 0.3 for each level
     * above 1. Example: a level 3 sword gives 6 × 1.6 = 9.6; level 1 on a plain item gives 2.0.
     */
    private float calculateDamage(ItemStack itemStack, int enchantmentLevel, Player player) {
            float baseDamage = 2.0f;

            float levelMultiplier = 1.0f + (enchantmentLevel - 1) * 0.3f;

            try {

                if (itemStack.getItem() instanceof SwordItem) {
                    baseDamage = 3.0f + enchantmentLevel;
                } else if (itemStack.getItem() instanceof TieredItem) {
                    baseDamage = 2.0f + enchantmentLevel;
                }
            } catch (Exception e) {
                // Fallback base if the type checks throw; at level 2 this gives 3.0 before the
                // multiplier.
                baseDamage = 2.0f + (enchantmentLevel * 0.5f);
            }

            return baseDamage * levelMultiplier;
        }


    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
