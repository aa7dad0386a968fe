/*
 * Bootstraps the mod once: the first init call registers items and entities, loads the config,
 * then adds the vanilla player boat flotsam source, and any later call returns at once. id builds
 * identifiers in the raft_flotsam namespace, which both loot table ids use.
 */
package com.zallelix;

import com.zallelix.config.RFConfig;
import com.zallelix.flotsam.FlotsamSourceRegistry;
import com.zallelix.flotsam.VanillaPlayerBoatSourceProvider;
import com.zallelix.registry.RFEntities;
import com.zallelix.registry.RFItems;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_2960;

/**
 * Shared bootstrap entrypoint for Raft Flotsam.
 */
public final class ZalleLix {
    public static final String MOD_ID = "raft_flotsam";
    public static final class_2960 BARREL_LOOT = id("flotsam/barrel");
    public static final class_2960 CRATE_LOOT = id("flotsam/crate");

    private static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);

    private ZalleLix() {
    }

    public static void init() {
        // compareAndSet lets exactly one caller run the setup, even when init is called repeatedly
        // or concurrently.
        if (!INITIALIZED.compareAndSet(false, true)) {
            return;
        }

        RFItems.register();
        RFEntities.register();
        RFConfig.load();
        FlotsamSourceRegistry.register(new VanillaPlayerBoatSourceProvider());
    }

    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
