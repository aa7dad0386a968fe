/*
 * Checks when flotsam is cleaned up. In a singleplayer game, a disconnect or a server stop
 * discards the flotsam and records the world time as a cutoff. A dedicated server keeps its
 * flotsam. A reopened world discards only flotsam whose saved lane stamp is older than that
 * cutoff. Each test builds a TestGame host, fires the Fabric lifecycle events through their
 * invokers, and then checks the entities and FlotsamCleanupState.
 */
package com.zallelix.flotsam;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallelix.TestGame;
import com.zallelix.config.RFConfig;
import com.zallelix.entity.FloatingFlotsamEntity;
import com.zallelix.registry.RFEntities;

import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SingleplayerCleanupTest {
    @BeforeEach
    void reset() throws IOException {
        TestGame.reset();
        // An interval of 1 lets flotsam spawn within the few ticks each test runs.
        RFConfig.get().spawnIntervalTicks = 1;
    }

    @Test
    void leavingASingleplayerWorldDiscardsItsFlotsamAndRecordsTheTime() {
        // true builds a singleplayer host, while the dedicated-server test passes false.
        TestGame game = new TestGame(true);
        class_3222 player = game.boater(0.5, 0.5, 0.4);
        game.tick(3);
        List<FloatingFlotsamEntity> spawned = game.flotsam();
        // A plain dropped item, not flotsam, which the cleanup must leave in place.
        class_1542 dropped = player.method_7328(new class_1799(class_1802.field_8831), false);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), game.server);
        assertTrue(!spawned.isEmpty() && spawned.stream().allMatch(class_1297::method_31481));
        assertFalse(dropped.method_31481());
        FlotsamCleanupState state = FlotsamCleanupState.get(game.world);
        long time = game.world.method_8510();
        // shouldDiscardFlotsam holds for a stamp equal to the disconnect's world time but not for
        // one tick later, so that time is exactly the cutoff.
        assertTrue(state.method_79() && state.shouldDiscardFlotsam(time) && !state.shouldDiscardFlotsam(time + 1));

        // Spawning goes on after the disconnect, and stopping the server then discards the new
        // flotsam as well.
        game.tick(2);
        assertFalse(game.flotsam().isEmpty());
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(game.server);
        assertTrue(game.flotsam().isEmpty());
    }

    @Test
    void aDedicatedServerKeepsItsFlotsam() {
        TestGame game = new TestGame(false);
        game.boater(0.5, 0.5, 0.4);
        game.tick(3);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(game.server);
        assertFalse(game.flotsam().isEmpty());
        assertFalse(FlotsamCleanupState.get(game.world).method_79());
    }

    @Test
    void aReopenedWorldDiscardsOnlyFlotsamSavedBeforeTheCleanup() {
        TestGame game = new TestGame(true);
        FloatingFlotsamEntity before = flotsam(game.world);
        // Moves the world time past before's lane stamp before the stop records its cutoff.
        for (int tick = 0; tick < 5; tick++) {
            game.world.tick();
        }
        class_2487 saved = new class_2487();
        // Captures before's NBT, with its early stamp, to load later into a flotsam of the
        // reopened world.
        before.method_5652(saved);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(game.server);
        game.world.method_17983().method_125();

        // Reopens at the same world time, seeded with the saved state data, so the recorded cutoff
        // carries over.
        class_3218 reopened = new class_3218(new MinecraftServer(true), game.world.method_8510(), game.world.method_17983().saved);
        reopened.tick();
        FloatingFlotsamEntity loaded = flotsam(reopened);
        // Loading the old NBT gives loaded before's stamp, which is older than the cutoff. after
        // is stamped past the cutoff and must survive the next tick.
        loaded.method_5749(saved);
        FloatingFlotsamEntity after = flotsam(reopened);
        reopened.tick();
        assertTrue(loaded.method_31481());
        assertFalse(after.method_31481());
    }

    private static FloatingFlotsamEntity flotsam(class_3218 world) {
        // Height 62.82 lies in block 62, the top water block of the stub world's sea.
        FloatingFlotsamEntity flotsam = new FloatingFlotsamEntity(RFEntities.FLOATING_ITEM.get(), world, 0.5, 62.82, 0.5, new class_1799(class_1802.field_8600));
        flotsam.markSpawnedByLane("lane", world.method_8510());
        world.method_8649(flotsam);
        return flotsam;
    }
}
