/*
 * Connects the flotsam system to the Fabric server. Shared setup runs first, then the spawn
 * manager runs at the end of every server tick, exit cleanup is hooked in, and the mod's commands
 * are registered.
 */
package com.zallelix.fabric;

import com.zallelix.ZalleLix;
import com.zallelix.command.RFCommands;
import com.zallelix.flotsam.FlotsamSpawnManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/**
 * Fabric 服务端入口。
 *
 * <p>这里注册服务端 tick、退出清理和命令入口；真正的物体生成逻辑位于
 * {@link com.zallelix.flotsam.FlotsamSpawnManager}。</p>
 */
public final class ZalleLixFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ZalleLix.init();
        ServerTickEvents.END_SERVER_TICK.register(FlotsamSpawnManager::tick);
        // Exit cleanup is hooked to both player disconnect and server stopping. It returns at once
        // on servers that are not single-player, and a second run only re-raises the same
        // watermark.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> FlotsamSpawnManager.cleanupSingleplayerOnExit(server));
        ServerLifecycleEvents.SERVER_STOPPING.register(FlotsamSpawnManager::cleanupSingleplayerOnExit);
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> RFCommands.register(dispatcher));
    }
}
