/*
 * Keeps a static list of reload callbacks that runAll invokes in registration order. Registering
 * an equal Runnable twice keeps only one entry. Iteration works on a snapshot, so a hook added
 * during runAll waits for the next pass.
 */
package com.zallelix.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigReloadHooks {
    private static final List<Runnable> HOOKS = new CopyOnWriteArrayList<>();

    private ConfigReloadHooks() {
    }

    public static void register(Runnable hook) {
        if (!HOOKS.contains(hook)) {
            HOOKS.add(hook);
        }
    }

    public static void runAll() {
        for (Runnable hook : HOOKS) {
            hook.run();
        }
    }
}
