// Stand-in for Architectury API's DeferredRegister, not Architectury's code: on register(), creates each entry and
// keeps it in its registry as <mod id>:<name>.
package dev.architectury.registry.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class DeferredRegister<T> {
    private final String modId;
    private final class_2378<T> registry;
    private final Map<String, Supplier<? extends T>> pending = new LinkedHashMap<>();
    private final Map<String, T> entries = new HashMap<>();

    private DeferredRegister(String modId, class_2378<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, class_2378.of(key));
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        pending.put(name, supplier);
        return () -> (R) entries.get(name);
    }

    public void register() {
        pending.forEach((name, supplier) -> entries.put(name, class_2378.method_10230(registry, new class_2960(modId, name), supplier.get())));
    }
}
