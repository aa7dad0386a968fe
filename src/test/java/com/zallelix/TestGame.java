package com.zallelix;

import com.zallelix.config.RFConfig;
import com.zallelix.entity.FloatingFlotsamEntity;
import com.zallelix.fabric.ZalleLixFabric;
import com.zallelix.fabric.ZalleLixFabricClient;
import com.zallelix.flotsam.FlotsamSpawnManager;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1690;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The mod started once as Fabric does, and a stand-in server with its ocean world for each test. */
public final class TestGame {
    static {
        // Runs once per JVM when TestGame is first used, main before client; registrations are
        // shared by every test class and outlive each test.
        new ZalleLixFabric().onInitialize();
        new ZalleLixFabricClient().onInitializeClient();
    }

    public final MinecraftServer server;
    public final class_3218 world;

    public TestGame(boolean singleplayer) {
        server = new MinecraftServer(singleplayer);
        world = new class_3218(server, 0L, new HashMap<>());
    }

    /** The default config, freshly written, and no lanes. */
    public static void reset() throws IOException {
        // Deleting the file makes load write the defaults afresh, so a previous test's edits
        // cannot carry over.
        Files.deleteIfExists(Platform.getConfigFolder().resolve("raft_flotsam.json"));
        RFConfig.load();
        // Lanes are static state; clearing them keeps a previous test's lanes from applying to new
        // worlds.
        FlotsamSpawnManager.clearLaneCache();
    }

    /** A player riding a boat on the water, which moves east by speedX a tick. */
    public class_3222 boater(double x, double z, double speedX) {
        class_1690 boat = new class_1690(world, x, 62.6, z);
        boat.method_18800(speedX, 0.0, 0.0);
        world.method_8649(boat);
        // The rider itself has no speed; only the boat moves.
        class_3222 player = swimmer(x, z, 0.0);
        player.method_5804(boat);
        return player;
    }

    /** A player in the water, moving east by speedX a tick. */
    public class_3222 swimmer(double x, double z, double speedX) {
        class_3222 player = new class_3222(world, 0);
        player.method_5814(x, 62.5, z);
        player.method_18800(speedX, 0.0, 0.0);
        world.method_8649(player);
        return player;
    }

    /** Server ticks, each followed by Fabric's END_SERVER_TICK. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
    }

    public List<FloatingFlotsamEntity> flotsam() {
        // Removed entities can still be in the world's list and are left out; Stream.toList gives
        // an unmodifiable list.
        return StreamSupport.stream(world.method_27909().spliterator(), false)
                .filter(entity -> entity instanceof FloatingFlotsamEntity && !entity.method_31481())
                .map(entity -> (FloatingFlotsamEntity) entity).toList();
    }
}
