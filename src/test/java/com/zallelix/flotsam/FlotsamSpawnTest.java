/*
 * Tests how flotsam spawns around moving sources: where it appears ahead of a boat, which players
 * and places count as sources, and the interval, chance, speed and biome gates. It also covers how
 * sources are grouped into lanes, how a lane's direction follows turns, and how lanes cap and
 * clean up their flotsam. Most tests build a TestGame, add boaters or swimmers, tick, and read the
 * live flotsam. lanes recovers each flotsam's lane name from its saved tag. config is reloaded
 * before each test, so changes to it last only for that test.
 */
package com.zallelix.flotsam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallelix.TestGame;
import com.zallelix.config.RFConfig;
import com.zallelix.entity.FloatingFlotsamEntity;
import com.zallelix.registry.RFEntities;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlotsamSpawnTest {
    private RFConfig config;

    @BeforeEach
    void reset() throws IOException {
        TestGame.reset();
        config = RFConfig.get();
    }

    @Test
    void aBoatOnTheOceanGetsFlotsamAheadOnTheWaterSurface() {
        TestGame game = new TestGame(true);
        class_1297 boat = game.boater(0.5, 0.5, 0.4).method_5854();
        // Ticks one at a time, for at most 40 ticks, and stops at the first spawn, so the position
        // is checked before drift moves the flotsam.
        for (int tick = 0; tick < 40 && game.flotsam().isEmpty(); tick++) {
            game.tick(1);
        }
        FloatingFlotsamEntity flotsam = game.flotsam().get(0);
        class_243 offset = flotsam.method_19538().method_1020(boat.method_19538());
        // With the default settings, the first flotsam lands 130 to 166 blocks ahead in x and at
        // most 25 to the side, at height 62.82, moving west back toward the boat.
        assertTrue(offset.field_1352 >= 130 && offset.field_1352 <= 166, "ahead: " + offset.field_1352);
        assertTrue(Math.abs(offset.field_1350) <= 25, "sideways: " + offset.field_1350);
        assertEquals(62.82, flotsam.method_19538().field_1351, 1e-9);
        assertTrue(flotsam.method_18798().field_1352 < 0, "drifts back toward the boat");
    }

    @Test
    void swimmersAndBoatsOnWaterAreSourcesButSpectatorsAndLandAreNot() {
        // An interval of 1 lets any accepted source spawn within the five ticks that spawns runs.
        config.spawnIntervalTicks = 1;
        assertTrue(spawns(game -> game.swimmer(0.5, 0.5, 0.4)));
        // The assignment inside the lambda flags the boat's rider as a spectator, which must stop
        // spawning.
        assertFalse(spawns(game -> game.boater(0.5, 0.5, 0.4).spectator = true));
        // The ocean check is turned off so the land case fails only because its columns are marked
        // false.
        config.oceanBiomesOnly = false;
        assertFalse(spawns(game -> {
            game.world.markColumns(-50, -50, 50, 50, false);
            game.boater(0.5, 0.5, 0.4);
        }));
    }

    @Test
    void speedBiomeAndTheMasterSwitchGateSpawning() {
        config.spawnIntervalTicks = 1;
        // A speed of 0.02 a tick is too slow to count. The river setup marks the route's columns
        // true, which blocks spawning until oceanBiomesOnly is off; the master switch then blocks
        // it again.
        assertFalse(spawns(game -> game.boater(0.5, 0.5, 0.02)));
        Consumer<TestGame> river = game -> {
            game.world.markColumns(-100, -100, 400, 100, true);
            game.boater(0.5, 0.5, 0.4);
        };
        assertFalse(spawns(river));
        config.oceanBiomesOnly = false;
        assertTrue(spawns(river));
        config.enabled = false;
        assertFalse(spawns(river));
    }

    @Test
    void nearbySourcesShareOneLaneAndUngroupableSourcesKeepTheirOwn() {
        config.spawnIntervalTicks = 1;
        TestGame game = new TestGame(true);
        // first and second are 30 blocks apart and share one lane, while far, 300 away, keeps its
        // own. A shared lane is named after the smallest sorted boat id among its members, so the
        // expected name is computed the same way.
        class_3222 first = game.boater(0.5, 0.5, 0.4);
        class_3222 second = game.boater(0.5, 30.5, 0.4);
        class_3222 far = game.boater(0.5, 300.5, 0.4);
        game.tick(3);
        String smallest = Set.of(first, second).stream().map(player -> "boat:" + player.method_5854().method_5667()).sorted().findFirst().get();
        assertEquals(Set.of("group:" + smallest, "group:boat:" + far.method_5854().method_5667()), lanes(game));

        TestGame rafts = new TestGame(true);
        class_243 east = new class_243(0.4, 0.0, 0.0);
        // The provider answers only for this world, with two sources 5 blocks apart that must
        // still keep separate lanes.
        FlotsamSourceProvider provider = level -> level != rafts.world ? List.of() : List.of(
                new FlotsamSource("raft:a", new class_243(0.5, 62.6, 0.5), east, 10, false),
                new FlotsamSource("raft:b", new class_243(5.5, 62.6, 0.5), east, 10, false));
        FlotsamSourceRegistry.register(provider);
        // Registering the same provider twice must not double the output: two ticks at interval 1
        // give 4 flotsam, two per lane.
        FlotsamSourceRegistry.register(provider);
        rafts.tick(2);
        assertEquals(Set.of("raft:a", "raft:b"), lanes(rafts));
        assertEquals(4, rafts.flotsam().size());
    }

    @Test
    void aLaneSpawnsEveryIntervalByChanceOnlyOnOceanSurfaceWater() {
        // Equal minimum and maximum distance and a zero half-width put the spawn exactly 140
        // blocks ahead on the boat's z. With interval 5, five ticks give nothing and the sixth
        // gives the first spawn.
        config.spawnIntervalTicks = 5;
        config.spawnDistanceMin = 140;
        config.spawnDistanceMax = 140;
        config.spawnLaneHalfWidth = 0;
        TestGame game = new TestGame(true);
        class_1297 boat = game.boater(0.5, 0.5, 0.4).method_5854();
        game.tick(5);
        assertTrue(game.flotsam().isEmpty());
        game.tick(1);
        assertEquals(1, game.flotsam().size());
        class_243 pos = game.flotsam().get(0).method_19538();
        assertEquals(boat.method_19538().field_1352 + 140, pos.field_1352, 1e-9);
        assertEquals(0.5, pos.field_1350, 1e-9);

        // Chance 0 suppresses every interval for 10 ticks. With chance back at 1, columns across
        // the spawn point are marked true, so the count stays at the first flotsam.
        config.spawnChancePerInterval = 0.0;
        game.tick(10);
        config.spawnChancePerInterval = 1.0;
        game.world.markColumns(100, -10, 400, 10, true);
        game.tick(10);
        assertEquals(1, game.flotsam().size());
    }

    @Test
    void theKindComesFromTheSpawnWeights() {
        config.spawnIntervalTicks = 1;
        assertKind("barrel", RFEntities.FLOATING_BARREL.get(), "flotsam_barrel");
        assertKind("crate", RFEntities.FLOATING_CRATE.get(), "flotsam_crate");
        assertKind("stick", RFEntities.FLOATING_ITEM.get(), "stick");
        assertKind("none", RFEntities.FLOATING_ITEM.get(), "oak_log");
    }

    @Test
    void smallTurnsBendTheLaneAndLargeOnesWaitForStabilityAndTheLock() {
        LaneState lane = new LaneState();
        class_243 east = new class_243(1.0, 0.0, 0.0);
        class_243 south = new class_243(0.0, 0.0, 1.0);
        lane.updateDirection(east, config);
        // A 20° heading bends the lane only to 2°; atan2 of z over x reads the lane's angle.
        class_243 bent = lane.updateDirection(new class_243(Math.cos(Math.toRadians(20)), 0.0, Math.sin(Math.toRadians(20))), config);
        assertEquals(2.0, Math.toDegrees(Math.atan2(bent.field_1350, bent.field_1352)), 0.1);
        // A turn south returns the same bent vector object for directionStabilityTicks - 1 calls,
        // and the next call matches south exactly.
        for (int tick = 1; tick < config.directionStabilityTicks; tick++) {
            assertSame(bent, lane.updateDirection(south, config));
        }
        assertEquals(0.0, lane.updateDirection(south, config).method_1025(south), 1e-9);
        // After the switch, the lock holds south for directionLockTicks - 1 calls even though east
        // is asked for, and only the following call turns east.
        for (int tick = 1; tick < config.directionLockTicks; tick++) {
            assertEquals(0.0, lane.updateDirection(east, config).method_1025(south), 1e-9);
        }
        assertEquals(0.0, lane.updateDirection(east, config).method_1025(east), 1e-9);
    }

    @Test
    void aLaneKeepsItsLimitAndDiscardsFlotsamThatFallsFarBehind() {
        config.spawnIntervalTicks = 1;
        // With a cap of 2, further spawns keep the count at two, and the oldest flotsam is the one
        // removed.
        config.maxActiveFlotsamPerGroup = 2;
        TestGame game = new TestGame(true);
        class_1297 boat = game.boater(0.5, 0.5, 0.4).method_5854();
        game.tick(2);
        FloatingFlotsamEntity oldest = game.flotsam().get(0);
        game.tick(3);
        assertEquals(2, game.flotsam().size());
        assertTrue(oldest.method_31481());
        List<FloatingFlotsamEntity> kept = game.flotsam();
        // Moving the boat to x -400.5 places it far from all kept flotsam, and one tick later all
        // of it is gone.
        boat.method_5814(-400.5, 62.6, 0.5);
        game.tick(1);
        assertTrue(kept.stream().allMatch(class_1297::method_31481));
    }

    @Test
    void aLaneUnseenForOver600TicksGoesWithItsFlotsamUnlessASourceIsNear() {
        // With no source near, the lane and its flotsam go; a swimmer near the lane keeps them.
        assertTrue(unseenLaneDiscards(false));
        assertFalse(unseenLaneDiscards(true));
    }

    private static boolean unseenLaneDiscards(boolean swimmerNear) {
        TestGame game = new TestGame(true);
        class_1297 boat = game.boater(0.5, 0.5, 0.4).method_5854();
        // Twenty-one ticks at the default interval of 20 give the first spawns. The boat then
        // stops, so it no longer counts as a source. The flotsam must survive exactly 600 more
        // ticks and all be gone on the 601st.
        game.tick(21);
        List<FloatingFlotsamEntity> spawned = game.flotsam();
        boat.method_18800(0.0, 0.0, 0.0);
        if (swimmerNear) {
            // A slow swimmer at the boat's x but z 100.5 is the near source.
            game.swimmer(boat.method_19538().field_1352, 100.5, 0.1);
        }
        game.tick(600);
        assertFalse(spawned.stream().anyMatch(class_1297::method_31481));
        game.tick(1);
        return spawned.stream().allMatch(class_1297::method_31481);
    }

    private static boolean spawns(Consumer<TestGame> setup) {
        TestGame game = new TestGame(true);
        setup.accept(game);
        // Only five ticks, so callers that expect a spawn set the interval to 1 first.
        game.tick(5);
        return !game.flotsam().isEmpty();
    }

    private void assertKind(String weighted, class_1299<?> type, String item) {
        // Only the named key keeps weight 1 and every other key gets 0, so each spawn is that
        // kind. The key none must yield a plain item of oak_log.
        config.spawnWeights.replaceAll((key, weight) -> key.equals(weighted) ? 1 : 0);
        TestGame game = new TestGame(true);
        game.boater(0.5, 0.5, 0.4);
        game.tick(2);
        FloatingFlotsamEntity flotsam = game.flotsam().get(0);
        assertSame(type, flotsam.method_5864());
        assertEquals(item, flotsam.method_6983().method_7909().toString());
    }

    private static Set<String> lanes(TestGame game) {
        return game.flotsam().stream().map(flotsam -> {
            class_2487 tag = new class_2487();
            flotsam.method_5652(tag);
            // The saved value starts with minecraft:overworld: followed by the lane name, and
            // substring strips that prefix.
            return tag.method_10558("ZalleLixLane").substring("minecraft:overworld:".length());
        }).collect(Collectors.toSet());
    }
}
