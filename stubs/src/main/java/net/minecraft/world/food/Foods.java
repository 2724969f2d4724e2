// Stand-in for the host: the food values the mod uses.
package net.minecraft.world.food;

public final class Foods {
    public static final FoodProperties GOLDEN_APPLE = new FoodProperties(4, 9.6f);
}
