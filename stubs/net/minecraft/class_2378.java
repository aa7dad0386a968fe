// Stand-in for Minecraft's Registry (class_2378), not the game's code: one per registry key, ids to entries and back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * An unknown id gives null here, where Minecraft's item registry gives air.
 */
public final class class_2378<T> {
    private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = new HashMap<>();
    private final Map<class_2960, T> entries = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> of(class_5321<class_2378<T>> key) {
        return (class_2378<T>) REGISTRIES.computeIfAbsent(key, ignored -> new class_2378<>());
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
