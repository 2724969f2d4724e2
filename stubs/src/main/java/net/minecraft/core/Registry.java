// Stand-in for the host: a registry of ids and values, one holder per entry.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    /**
     * A reused id or value is silently overwritten here; the game's registries throw on either
     * duplicate, or once frozen.
     */
    public T register(ResourceLocation id, T value) {
        byId.put(id, new Holder<>(value));
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        Holder<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        Holder<T> holder = byId.get(key.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in registry: " + key.location());
        }
        return holder;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder::value).iterator();
    }
}
