/*
 * Forge entry point that registers the mod event bus with Architectury, runs the shared ZalleLix
 * init, then routes Forge game events into shared logic. Server ticks drive FlotsamSpawnManager,
 * command registration hands the dispatcher to RFCommands, and both player logout and server
 * stopping call the same singleplayer cleanup. Renderers for the three floating entities are
 * registered on the mod bus, with barrel and crate sharing one renderer class told apart by model
 * type.
 */
package com.zallelix.forge;

import com.zallelix.ZalleLix;
import com.zallelix.client.render.FlotsamContainerRenderer;
import com.zallelix.command.RFCommands;
import com.zallelix.flotsam.FlotsamSpawnManager;
import com.zallelix.registry.RFEntities;

import dev.architectury.platform.forge.EventBuses;

import net.minecraft.class_916;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ZalleLix.MOD_ID)
public final class ZalleLixForge {

    public ZalleLixForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registered before ZalleLix.init() so shared code that uses Architectury's per-mod bus
        // finds it already in place.
        EventBuses.registerModEventBus(ZalleLix.MOD_ID, modBus);

        // shared init
        ZalleLix.init();

        // wire Forge events to shared logic
        MinecraftForge.EVENT_BUS.addListener(this::onServerTick);
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLogout);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStopping);

        // register entity renderers
        modBus.addListener(this::onRegisterRenderers);
    }

    private void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases, so filtering on END runs the spawn
        // manager once per server tick.
        if (event.phase == TickEvent.Phase.END && event.getServer() != null) {
            FlotsamSpawnManager.tick(event.getServer());
        }
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        RFCommands.register(event.getDispatcher());
    }

    private void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Cleanup runs only when method_5682 yields a non-null value for the departing player.
        if (event.getEntity().method_5682() != null) {
            FlotsamSpawnManager.cleanupSingleplayerOnExit(event.getEntity().method_5682());
        }
    }

    private void onServerStopping(ServerStoppingEvent event) {
        // Reached on shutdown even if logout cleanup already ran, so the cleanup may be called
        // more than once per session.
        FlotsamSpawnManager.cleanupSingleplayerOnExit(event.getServer());
    }

    private void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The .get() calls resolve the entity types when this event fires, after they have been
        // registered.
        event.registerEntityRenderer(RFEntities.FLOATING_ITEM.get(), class_916::new);
        event.registerEntityRenderer(RFEntities.FLOATING_BARREL.get(),
                ctx -> new FlotsamContainerRenderer(ctx, FlotsamContainerRenderer.ModelType.BARREL));
        event.registerEntityRenderer(RFEntities.FLOATING_CRATE.get(),
                ctx -> new FlotsamContainerRenderer(ctx, FlotsamContainerRenderer.ModelType.CRATE));
    }
}
