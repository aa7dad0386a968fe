/*
 * Tests single flotsam entities in a ticking world. The cases cover pickup by a touching player or
 * by a boat with a rider, loot from the barrel's table, and dropping what a full inventory cannot
 * hold. They also cover discarding flotsam that is off the water or past its lifetime, including
 * across a save and reload. Each test starts from the default config and a fresh world. spawn
 * places an entity at height 62.82 and z 0.5 at the given x, and held lists the player's non-empty
 * stacks.
 */
package com.zallelix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallelix.TestGame;
import com.zallelix.config.RFConfig;
import com.zallelix.registry.RFEntities;
import com.zallelix.registry.RFItems;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FloatingFlotsamEntityTest {
    private TestGame game;

    @BeforeEach
    void reset() throws IOException {
        TestGame.reset();
        game = new TestGame(true);
    }

    @Test
    void aPlayerTouchingABarrelGetsItsLootTable() throws IOException {
        class_1657 player = game.swimmer(0.5, 0.5, 0.0);
        // Placed one block east of the swimmer, close enough that a single world tick brings them
        // into contact and removes the barrel.
        FloatingFlotsamEntity barrel = spawn(game.world, RFEntities.FLOATING_BARREL.get(), new class_1799(RFItems.FLOTSAM_BARREL.get()), 1.5);
        game.world.tick();
        assertTrue(barrel.method_31481());
        String table;
        // Each received item must appear in the table's text as a quoted minecraft id. This checks
        // membership only, not counts or weights.
        try (InputStream in = getClass().getResourceAsStream("/data/raft_flotsam/loot_tables/flotsam/barrel.json")) {
            table = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<class_1799> loot = held(player);
        assertFalse(loot.isEmpty());
        loot.forEach(stack -> assertTrue(table.contains("\"minecraft:" + stack.method_7909() + "\""), stack.toString()));
    }

    @Test
    void itsLifetimeRunsOnWorldTimeAlsoAfterASaveAndLoad() {
        // Lifetime is cut to 50 ticks. After 30 ticks the marked entity is saved and loaded into a
        // second world that starts at the first world's time. Both worlds then run 20 more ticks
        // and nothing is gone; one more tick removes both. So age follows world time, although the
        // loaded entity has lived only 21 ticks.
        RFConfig.get().entityLifetimeTicks = 50;
        FloatingFlotsamEntity fromLane = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8600, 2), 0.5);
        fromLane.markSpawnedByLane("lane", 0L);
        // The unmarked entity expires on the same tick, so the lifetime applies without a lane
        // mark too.
        FloatingFlotsamEntity unmarked = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8600), 5.5);
        for (int tick = 0; tick < 30; tick++) {
            game.world.tick();
        }
        class_2487 saved = new class_2487();
        fromLane.method_5652(saved);
        class_3218 reopened = new class_3218(new MinecraftServer(true), game.world.method_8510(), new HashMap<>());
        // Spawned with an empty stack, so the count and item checked at the end can come only from
        // the saved data.
        FloatingFlotsamEntity loaded = spawn(reopened, RFEntities.FLOATING_ITEM.get(), class_1799.field_8037, 0.5);
        loaded.method_5749(saved);
        for (int tick = 0; tick < 20; tick++) {
            game.world.tick();
            reopened.tick();
        }
        assertFalse(loaded.method_31481() || unmarked.method_31481());
        game.world.tick();
        reopened.tick();
        assertTrue(loaded.method_31481() && unmarked.method_31481());
        class_2487 resaved = new class_2487();
        loaded.method_5652(resaved);
        // The lane name survives a second save under the ZalleLixLane key.
        assertEquals("lane", resaved.method_10558("ZalleLixLane"));
        assertEquals("2 stick", loaded.method_6983().toString());
    }

    @Test
    void flotsamOffTheWaterIsDiscarded() {
        // Marks the columns from x 10 to 20 and z -5 to 5 with false, which this test treats as
        // land. The entity at 15.5 inside them is discarded on the next tick, while the one at 0.5
        // stays.
        game.world.markColumns(10, -5, 20, 5, false);
        FloatingFlotsamEntity onLand = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8831), 15.5);
        FloatingFlotsamEntity onWater = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8831), 0.5);
        game.world.tick();
        assertTrue(onLand.method_31481());
        assertFalse(onWater.method_31481());
    }

    @Test
    void aFullInventoryDropsWhatIsPickedUp() {
        class_1657 player = game.swimmer(0.5, 0.5, 0.0);
        // Every slot is filled with a full stack of another item, leaving no room for the sticks.
        player.method_31548().field_7547.replaceAll(slot -> new class_1799(class_1802.field_20391, 64));
        FloatingFlotsamEntity stick = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8600, 3), 1.5);
        game.world.tick();
        assertTrue(stick.method_31481());
        // Flotsam also passes the class_1542 check, so it is filtered out explicitly, leaving only
        // the plain item dropped.
        List<String> dropped = StreamSupport.stream(game.world.method_27909().spliterator(), false)
                .filter(entity -> entity instanceof class_1542 && !(entity instanceof FloatingFlotsamEntity))
                .map(entity -> ((class_1542) entity).method_6983().toString()).toList();
        assertEquals(List.of("3 stick"), dropped);
    }

    @Test
    void aBoatCarryingAPlayerPicksUpButRemovedOrClientFlotsamGivesNothing() {
        // The rider's boat is at x 0.5 and an empty boat at 20.5. Each flotsam sits one block east
        // of one boat and is ticked on its own, so only the boat with a rider collects.
        class_1657 player = game.boater(0.5, 0.5, 0.0);
        game.world.method_8649(new class_1690(game.world, 20.5, 62.6, 0.5));
        FloatingFlotsamEntity byBoat = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8600), 1.5);
        FloatingFlotsamEntity byEmptyBoat = spawn(game.world, RFEntities.FLOATING_ITEM.get(), new class_1799(class_1802.field_8600), 21.5);
        byBoat.method_5773();
        byEmptyBoat.method_5773();
        assertTrue(byBoat.method_31481());
        assertFalse(byEmptyBoat.method_31481());
        // Once removed, the far flotsam is touched directly, and so is a flotsam in a client
        // world. Neither gives anything, so the single stick held came from the boat pickup.
        byEmptyBoat.method_31472();
        byEmptyBoat.method_5694(player);
        new FloatingFlotsamEntity(RFEntities.FLOATING_ITEM.get(), new class_1937(true), 0.5, 62.82, 0.5, new class_1799(class_1802.field_8600)).method_5694(player);
        assertEquals("[1 stick]", held(player).toString());
    }

    private static FloatingFlotsamEntity spawn(class_3218 world, class_1299<FloatingFlotsamEntity> type, class_1799 stack, double x) {
        FloatingFlotsamEntity flotsam = new FloatingFlotsamEntity(type, world, x, 62.82, 0.5, stack);
        world.method_8649(flotsam);
        return flotsam;
    }

    private static List<class_1799> held(class_1657 player) {
        // Keeps only non-empty stacks, so the result reflects what was picked up.
        return player.method_31548().field_7547.stream().filter(stack -> !stack.method_7960()).toList();
    }
}
