// Stand-in for the host: an item kind and the behaviour the mod's items override.
package net.minecraft.world.item;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final FoodProperties food;
    private final int maxDamage;

    public Item(Properties properties) {
        this.food = properties.food;
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public boolean isEdible() {
        return food != null;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        // Slashes in the path stay as they are, where the game turns them into dots.
        return "item." + id.namespace() + "." + id.path();
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescriptionId();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId(stack));
    }

    /** Eating uses one up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (isEdible()) {
            // Only shrinks the stack, even for creative players; the game also feeds the eater and
            // keeps a creative player's stack.
            stack.shrink(1);
        }
        return stack;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return 0;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
    }

    public void onCraftedBy(ItemStack stack, Level level, Player player) {
    }

    /** Only drawing reads this, and nothing is drawn here. */
    public boolean isFoil(ItemStack stack) {
        // The game shows the glint for enchanted stacks; here it is always false.
        return false;
    }

    public boolean canFitInsideContainerItems() {
        return true;
    }

    public static class Properties {
        private FoodProperties food;
        private int maxDamage;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
