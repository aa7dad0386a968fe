/*
 * Tests loading, normalising and reloading of the mod's JSON config file in the platform config
 * folder. Each test starts from a freshly written default file and a server whose dispatcher holds
 * the commands added by Fabric's registration callback. The tests edit the file text, then either
 * run the reload command or call RFConfig.load. They check RFConfig.get, the file written back,
 * and the feedback or error output.
 */
package com.zallelix.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zallelix.TestGame;

import dev.architectury.platform.Platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RFConfigTest {
    private static final Path FILE = Platform.getConfigFolder().resolve("raft_flotsam.json");
    private TestGame game;

    @BeforeEach
    void reset() throws IOException {
        TestGame.reset();
        game = new TestGame(true);
        // Fired once per game, because each TestGame has its own dispatcher.
        CommandRegistrationCallback.EVENT.invoker().register(game.server.dispatcher, new class_7157(), class_2170.class_5364.field_25421);
    }

    @Test
    void reloadByAnOpAppliesTheEditedFileRunsTheHooksAndAnswers() throws Exception {
        AtomicInteger hookRuns = new AtomicInteger();
        Runnable hook = hookRuns::incrementAndGet;
        // The same hook is registered twice but must run once per reload, which hookRuns checks
        // below.
        ConfigReloadHooks.register(hook);
        ConfigReloadHooks.register(hook);
        game.boater(0.5, 0.5, 0.4);
        // edit works on the default file's exact text, so the searched string must match its
        // formatting: key, colon, one space, value.
        edit("\"enabled\": true", "\"enabled\": false");
        // Level 2 is accepted here, while level 1 is refused in the next test.
        class_2168 op = new class_2168(2);
        game.server.dispatcher.execute("zallelix reload", op);
        assertFalse(RFConfig.get().enabled);
        assertEquals(1, hookRuns.get());
        assertEquals(List.of("Raft Flotsam config reloaded."), op.feedback.stream().map(class_2561::getString).toList());
        // Forty ticks with a boat moving 0.4 east would otherwise spawn flotsam; with the switch
        // off, none may appear.
        game.tick(40);
        assertTrue(game.flotsam().isEmpty());
    }

    @Test
    void reloadIsRefusedBelowLevel2AndIncompleteAlone() throws IOException {
        edit("\"spawnIntervalTicks\": 20", "\"spawnIntervalTicks\": 9");
        // Level 1 is refused, and the bare root fails even at level 4. Both throw instead of
        // answering, and since no load ran, the interval edited to 9 stays at 20.
        assertThrows(CommandSyntaxException.class, () -> game.server.dispatcher.execute("zallelix reload", new class_2168(1)));
        assertThrows(CommandSyntaxException.class, () -> game.server.dispatcher.execute("zallelix", new class_2168(4)));
        assertEquals(20, RFConfig.get().spawnIntervalTicks);
    }

    @Test
    void anEditedFileIsReadNormalisedAndWrittenBackWithItsComments() throws IOException {
        assertTrue(Files.readString(FILE).contains("  // Master switch."));
        // The file mixes line and block comments, a comment marker inside a key, an inverted
        // distance range and out-of-range values. It checks that comments outside strings are
        // skipped and that bad values are corrected on load.
        Files.writeString(FILE, """
                // edited by hand
                { /* a block
                     comment */ "spawnDistanceMin": 150, "spawnDistanceMax": 100, // a line comment
                  "spawnChancePerInterval": 2.5, "spawnIntervalTicks": -1, "groupRadiusBlocks": 0,
                  "spawnWeights": {"log": -3, "stick": 2, "note // kept": 1} }
                """);
        RFConfig.load();
        RFConfig config = RFConfig.get();
        // With the minimum above the maximum, the maximum is raised to 150.
        assertEquals(150, config.spawnDistanceMax);
        // Chance 2.5 is capped to 1.0, interval -1 and radius 0 become 20 and 64, and weight -3
        // becomes 0.
        assertEquals(1.0, config.spawnChancePerInterval);
        assertEquals(20, config.spawnIntervalTicks);
        assertEquals(64, config.groupRadiusBlocks);
        assertEquals(0, config.spawnWeights.get("log"));
        assertEquals(2, config.spawnWeights.get("stick"));
        // A kind missing from the file comes back with weight 1, and an unknown key is kept along
        // with its comment-like text.
        assertEquals(1, config.spawnWeights.get("crate"));
        assertEquals(1, config.spawnWeights.get("note // kept"));
        String written = Files.readString(FILE);
        // The file written back carries the default comments and the corrected maximum.
        assertTrue(written.contains("  // Master switch.") && written.contains("\"spawnDistanceMax\": 150,"), written);
    }

    @Test
    void aBrokenFileLeavesTheDefaultsInForceAndTheFileAsItWas() throws IOException {
        // Changed in memory first, so the 20 asserted below shows that a failed load replaces the
        // config in force rather than keeping this object.
        RFConfig.get().spawnIntervalTicks = 7;
        Files.writeString(FILE, "{ \"spawnIntervalTicks\": [");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // stderr is swapped to capture the load's message and is restored in finally even if load
        // throws.
        System.setErr(new PrintStream(err, true));
        try {
            RFConfig.load();
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().startsWith("[raft_flotsam] Failed to load config, using defaults: "), err.toString());
        assertEquals(20, RFConfig.get().spawnIntervalTicks);
        // The broken text stays untouched, so a file that fails to parse is not overwritten with
        // defaults.
        assertEquals("{ \"spawnIntervalTicks\": [", Files.readString(FILE));
    }

    private static void edit(String from, String to) throws IOException {
        // Replaces every occurrence; if from is absent, the file is written back unchanged and the
        // test runs on the defaults.
        Files.writeString(FILE, Files.readString(FILE).replace(from, to));
    }
}
