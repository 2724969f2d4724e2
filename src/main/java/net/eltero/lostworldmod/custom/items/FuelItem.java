/*
 * Item that acts as furnace fuel, burning for the fixed tick count given at construction for every
 * recipe type.
 */
package net.eltero.lostworldmod.custom.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class FuelItem extends Item {
    /**
     * Burn duration in ticks; the constructor always overwrites the zero default.
     */
    private int burnTime = 0;

    public FuelItem(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }


    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return this.burnTime;
    }
}
