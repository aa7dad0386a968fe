/*
 * Registers the "/zallelix reload" command, which requires a permission level of 2. On success it
 * reloads the config file, runs every registered reload hook, clears the flotsam lane cache and
 * sends a confirmation message.
 */
package com.zallelix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.zallelix.config.ConfigReloadHooks;
import com.zallelix.config.RFConfig;
import com.zallelix.flotsam.FlotsamSpawnManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class RFCommands {
    private RFCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("zallelix")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("reload")
                .executes(context -> {
                    // The config loads first, so the hooks and the cache clear run after
                    // RFConfig.get() already returns the new values.
                    RFConfig.load();
                    ConfigReloadHooks.runAll();
                    FlotsamSpawnManager.clearLaneCache();
                    context.getSource().method_9226(() -> class_2561.method_43470("Raft Flotsam config reloaded."), true);
                    return 1;
                })));
    }
}
