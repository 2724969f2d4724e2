// Stand-in for the host: the type of an item stack's data component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
