// Stand-in for the host's mod loader: collects a mod's entries and puts them into their registry when registered.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

/**
 * Writes all entries into the registry at once when register(bus) runs and ignores the bus, unlike
 * NeoForge, which waits for its registry event; a repeated name overwrites, where NeoForge throws.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    /** The returned supplier gives the registered value, once this register has been registered. */
    public Supplier<T> register(String name, Supplier<? extends T> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        entries.put(id, supplier);
        return () -> Objects.requireNonNull(registry().get(id), () -> "Registry object not present: " + id);
    }

    public void register(IEventBus bus) {
        Registry<T> registry = registry();
        entries.forEach((id, supplier) -> registry.register(id, supplier.get()));
    }

    @SuppressWarnings("unchecked")
    private Registry<T> registry() {
        return (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location());
    }
}
