/*
 * Drives the Forge entry point through posted events. Building ZalleLixForge registers its
 * listeners, the mod bus then collects exactly the three floating entity renderers, and the Forge
 * bus registers the command. Spawning depends on the END phase of the server tick, since thirty
 * ticks with only START posted leave no flotsam. The reload command then runs, and a player's
 * logout discards the flotsam.
 */
package com.zallelix.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallelix.TestGame;
import com.zallelix.registry.RFEntities;

import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

class ZalleLixForgeTest {
    @Test
    void theForgeModSpawnsOnEndTicksAndRegistersItsCommandAndRenderers() throws Exception {
        TestGame.reset();
        // Kept only for its side effect of registering listeners.
        new ZalleLixForge();
        TestGame game = new TestGame(true);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        FMLJavaModLoadingContext.get().getModEventBus().post(renderers);
        assertEquals(Set.of(RFEntities.FLOATING_ITEM.get(), RFEntities.FLOATING_BARREL.get(), RFEntities.FLOATING_CRATE.get()), renderers.renderers.keySet());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(game.server.dispatcher));

        class_3222 player = game.boater(0.5, 0.5, 0.4);
        // START alone, together with the server's own tick, must spawn nothing.
        for (int tick = 0; tick < 30; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, game.server));
            game.server.tick();
        }
        assertTrue(game.flotsam().isEmpty());
        for (int tick = 0; tick < 30; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, game.server));
            game.server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, game.server));
        }
        assertFalse(game.flotsam().isEmpty());

        class_2168 op = new class_2168(2);
        game.server.dispatcher.execute("zallelix reload", op);
        // The reload is expected to give exactly one feedback line.
        assertEquals(1, op.feedback.size());
        // As with the Fabric disconnect, leaving a singleplayer game discards every flotsam.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertTrue(game.flotsam().isEmpty());
    }
}
