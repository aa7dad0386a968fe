/*
 * Keeps the registered source providers without duplicates. Callers get an immutable snapshot, and
 * the copy-on-write list allows registration while a tick iterates.
 */
package com.zallelix.flotsam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlotsamSourceRegistry {
    private static final List<FlotsamSourceProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    private FlotsamSourceRegistry() {
    }

    public static void register(FlotsamSourceProvider provider) {
        if (!PROVIDERS.contains(provider)) {
            PROVIDERS.add(provider);
        }
    }

    public static List<FlotsamSourceProvider> providers() {
        return List.copyOf(PROVIDERS);
    }
}
