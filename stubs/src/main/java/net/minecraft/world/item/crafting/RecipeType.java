// Stand-in for the host: a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
}
