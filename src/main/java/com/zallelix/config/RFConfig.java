package com.zallelix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RFConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults, so get() returns usable values even if load is never called.
     */
    private static RFConfig current = defaults();

    /**
     * Gson binds these by field name, and Gson builds the object through the no-arg constructor,
     * so any key missing from the file keeps its initializer value.
     */
    public boolean enabled = true;
    public int spawnIntervalTicks = 20;
    public double spawnChancePerInterval = 1.0;
    public int spawnDistanceMin = 130;
    public int spawnDistanceMax = 166;
    public int cleanupDistanceMargin = 10;
    public int spawnLaneHalfWidth = 25;
    public int groupRadiusBlocks = 64;
    public double minHorizontalSpeed = 0.04;
    /**
     * 20 * 60 * 3 = 3600 ticks, which is three minutes at 20 ticks per second.
     */
    public int entityLifetimeTicks = 20 * 60 * 3;
    public int maxActiveFlotsamPerGroup = 500;
    public boolean oceanBiomesOnly = true;
    public int directionLockTicks = 100;
    public double directionTurnThresholdDegrees = 35.0;
    public int directionStabilityTicks = 60;
    /**
     * Keys outside the six defaults survive normalize in memory but are never written by save, so
     * the rewrite at the end of load drops them from the file.
     */
    public Map<String, Integer> spawnWeights = defaultSpawnWeights();

    private RFConfig() {
    }

    /**
     * load swaps in a new instance instead of mutating this one, so a reference held across a
     * reload keeps the old values.
     */
    public static RFConfig get() {
        return current;
    }

    public static void load() {
        Path path = configPath();
        try {
            // A missing file is not an error: defaults are installed and written out so there is a
            // file to edit.
            if (Files.notExists(path)) {
                current = defaults();
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(path)) {
                RFConfig loaded = GSON.fromJson(stripJsonComments(reader), RFConfig.class);
                // Gson returns null for empty input, for example a file that held only comments,
                // and that case falls back to defaults.
                current = loaded == null ? defaults() : loaded;
            }
            // Values are normalized before saving, so the rewritten file shows the repaired values
            // rather than the ones the user typed.
            current.normalize();
            save();
        } catch (IOException | RuntimeException ex) {
            System.err.println("[raft_flotsam] Failed to load config, using defaults: " + ex.getMessage());
            // The in-memory settings reset to defaults, not to the previously loaded values, so a
            // bad edit followed by a reload discards every custom setting until the file is fixed.
            current = defaults();
        }
    }

    public static void save() {
        Path path = configPath();
        try {
            // Creates the config folder on first run, before the writer opens the file.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                writer.write(toCommentedJson(current));
            }
        } catch (IOException ex) {
            // Only logged; the in-memory config stays as it was.
            System.err.println("[raft_flotsam] Failed to save config: " + ex.getMessage());
        }
    }

    private static Path configPath() {
        return Platform.getConfigFolder().resolve("raft_flotsam.json");
    }

    /**
     * Each call builds a new instance with its own weight map, so configs never share a mutable
     * map.
     */
    private static RFConfig defaults() {
        RFConfig config = new RFConfig();
        config.spawnWeights = defaultSpawnWeights();
        return config;
    }

    /**
     * Repairs fields in place. Settings that must be positive fall back to their default when they
     * are 0 or less, for example spawnIntervalTicks -5 becomes 20. Settings where 0 is meaningful
     * are floored at 0 instead.
     */
    private void normalize() {
        spawnIntervalTicks = positive(spawnIntervalTicks, 20);
        spawnChancePerInterval = clamp(spawnChancePerInterval, 0.0, 1.0, 1.0);
        spawnDistanceMin = positive(spawnDistanceMin, 130);
        // spawnDistanceMin is fixed first, so max is compared against a valid min; for example min
        // 200 with max 166 gives max 200.
        spawnDistanceMax = Math.max(spawnDistanceMin, positive(spawnDistanceMax, 166));
        cleanupDistanceMargin = Math.max(0, cleanupDistanceMargin);
        // A negative width becomes 25, not 0, unlike the margins and tick counts that floor to 0.
        spawnLaneHalfWidth = spawnLaneHalfWidth >= 0 ? spawnLaneHalfWidth : 25;
        groupRadiusBlocks = positive(groupRadiusBlocks, 64);
        minHorizontalSpeed = Math.max(0.0, minHorizontalSpeed);
        entityLifetimeTicks = positive(entityLifetimeTicks, 20 * 60 * 3);
        maxActiveFlotsamPerGroup = positive(maxActiveFlotsamPerGroup, 500);
        directionLockTicks = Math.max(0, directionLockTicks);
        // NaN becomes 35, 0.5 becomes 1.0 and 270 becomes 180.
        directionTurnThresholdDegrees = clamp(directionTurnThresholdDegrees, 1.0, 180.0, 35.0);
        directionStabilityTicks = Math.max(0, directionStabilityTicks);
        // An empty map counts as missing and restores all six defaults. To turn every entry off,
        // each weight must be set to 0.
        if (spawnWeights == null || spawnWeights.isEmpty()) {
            spawnWeights = defaultSpawnWeights();
        } else {
            // Fills in default keys the user left out and keeps the user's values; a key mapped to
            // null also counts as absent here and gets its default.
            defaultSpawnWeights().forEach(spawnWeights::putIfAbsent);
            // Negative weights become 0, for example -3 becomes 0, and remaining nulls on extra
            // keys become 0.
            spawnWeights.replaceAll((key, value) -> Math.max(0, value == null ? 0 : value));
        }
    }

    private static int positive(int value, int fallback) {
        return value > 0 ? value : fallback;
    }

    /**
     * The NaN check is needed because Math.max and Math.min would pass NaN through; infinities
     * clamp to the bounds.
     */
    private static double clamp(double value, double min, double max, double fallback) {
        if (Double.isNaN(value)) {
            return fallback;
        }
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The defaults sum to 100, so each weight reads as a percent, for example log at 30 of 100.
     * Insertion order matches the order save writes.
     */
    private static Map<String, Integer> defaultSpawnWeights() {
        Map<String, Integer> weights = new LinkedHashMap<>();
        weights.put("log", 30);
        weights.put("stick", 25);
        weights.put("stone", 22);
        weights.put("dirt", 18);
        weights.put("barrel", 4);
        weights.put("crate", 1);
        return weights;
    }

    // Removes // and /* */ comments outside of string literals so Gson can parse the file.
    private static String stripJsonComments(Reader reader) throws IOException {
        // Reads the whole reader into memory before scanning, so the scan can look one character
        // ahead.
        StringBuilder input = new StringBuilder();
        char[] buffer = new char[1024];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            input.append(buffer, 0, read);
        }

        StringBuilder output = new StringBuilder(input.length());
        boolean inString = false;
        boolean escaped = false;
        boolean lineComment = false;
        boolean blockComment = false;
        // A single-pass state machine in which only one of the line, block or string states is
        // active at a time.
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            // '\0' marks the end of input, so the lookahead never indexes past the last character.
            char nextChar = i + 1 < input.length() ? input.charAt(i + 1) : '\0';
            if (lineComment) {
                // The newline that ends a line comment is kept; with \r\n the \r ends the comment
                // and the \n is then copied as normal text.
                if (currentChar == '\n' || currentChar == '\r') {
                    lineComment = false;
                    output.append(currentChar);
                }
                continue;
            }
            if (blockComment) {
                if (currentChar == '*' && nextChar == '/') {
                    blockComment = false;
                    i++;
                }
                continue;
            }
            // String contents are copied verbatim. The escaped flag keeps \" from ending the
            // string, so "a\"//b" survives intact.
            if (inString) {
                output.append(currentChar);
                if (escaped) {
                    escaped = false;
                } else if (currentChar == '\\') {
                    escaped = true;
                } else if (currentChar == '"') {
                    inString = false;
                }
                continue;
            }
            if (currentChar == '"') {
                inString = true;
                output.append(currentChar);
            } else if (currentChar == '/' && nextChar == '/') {
                lineComment = true;
                // Skips the second '/' so it is not copied as text.
                i++;
            } else if (currentChar == '/' && nextChar == '*') {
                blockComment = true;
                i++;
            } else {
                output.append(currentChar);
            }
        }
        return output.toString();
    }

    /**
     * Writes a fixed layout: header comments above the opening brace, then each key preceded by
     * its comment. Every top-level entry ends with a comma except spawnWeights, so the text is
     * valid JSON once the comments are stripped.
     */
    private static String toCommentedJson(RFConfig config) {
        StringBuilder json = new StringBuilder();
        json.append("// Raft Flotsam server config. JSON with // comments is supported.\n");
        json.append("// Run /zallelix reload after editing this file in a loaded world/server.\n");
        json.append("{\n");
        appendBoolean(json, "enabled", config.enabled, "Master switch. true enables all automatic flotsam spawning; false disables it.");
        appendInt(json, "spawnIntervalTicks", config.spawnIntervalTicks, "Ticks between spawn attempts per active lane. 20 ticks = 1 second. Recommended: 20-100.");
        appendDouble(json, "spawnChancePerInterval", config.spawnChancePerInterval, "Chance for each interval to actually spawn. Range: 0.0-1.0.");
        appendInt(json, "spawnDistanceMin", config.spawnDistanceMin, "Minimum blocks ahead of movement direction for new flotsam. Must be > 0 and <= spawnDistanceMax.");
        appendInt(json, "spawnDistanceMax", config.spawnDistanceMax, "Maximum blocks ahead of movement direction for new flotsam. Must be >= spawnDistanceMin.");
        appendInt(json, "cleanupDistanceMargin", config.cleanupDistanceMargin, "Extra blocks beyond spawnDistanceMax before lane-tracked flotsam is removed. 0 removes it immediately after spawnDistanceMax.");
        appendInt(json, "spawnLaneHalfWidth", config.spawnLaneHalfWidth, "Maximum sideways offset from the movement lane, in blocks. 0 means directly ahead.");
        appendInt(json, "groupRadiusBlocks", config.groupRadiusBlocks, "Nearby vanilla players/boats within this radius share one lane to avoid multiplied multiplayer loot.");
        appendDouble(json, "minHorizontalSpeed", config.minHorizontalSpeed, "Minimum horizontal blocks/tick needed to count as moving. Lower values spawn more easily; 0 disables speed filtering.");
        appendInt(json, "entityLifetimeTicks", config.entityLifetimeTicks, "Lifetime of floating entities before despawn. 20 ticks = 1 second. Saved flotsam catches up against world time when its chunk reloads.");
        appendInt(json, "maxActiveFlotsamPerGroup", config.maxActiveFlotsamPerGroup, "Maximum active floating entities per vanilla player/boat group.");
        appendBoolean(json, "oceanBiomesOnly", config.oceanBiomesOnly, "true restricts spawn to ocean biomes; false allows any water.");
        appendInt(json, "directionLockTicks", config.directionLockTicks, "Ticks a newly accepted direction stays locked. Prevents rapid turn spam.");
        appendDouble(json, "directionTurnThresholdDegrees", config.directionTurnThresholdDegrees, "Small turns at or below this angle are smoothed instead of requiring a full direction change. Range: 1-180.");
        appendInt(json, "directionStabilityTicks", config.directionStabilityTicks, "Ticks a large turn must remain stable before the lane accepts the new direction.");
        appendSpawnWeights(json, config.spawnWeights);
        json.append("}\n");
        return json.toString();
    }

    private static void appendBoolean(StringBuilder json, String key, boolean value, String comment) {
        appendComment(json, comment);
        json.append("  \"").append(key).append("\": ").append(value).append(",\n");
    }

    private static void appendInt(StringBuilder json, String key, int value, String comment) {
        appendComment(json, comment);
        json.append("  \"").append(key).append("\": ").append(value).append(",\n");
    }

    private static void appendDouble(StringBuilder json, String key, double value, String comment) {
        appendComment(json, comment);
        // Double.toString can produce forms like 1.0E-4, which is still a valid JSON number.
        json.append("  \"").append(key).append("\": ").append(value).append(",\n");
    }

    /**
     * Always writes exactly the six default keys in fixed order. Only crate, written last, has no
     * trailing comma.
     */
    private static void appendSpawnWeights(StringBuilder json, Map<String, Integer> weights) {
        appendComment(json, "Weighted spawn table for floating entities. Valid keys: log, stick, stone, dirt, barrel, crate. Use non-negative integers; 0 disables an entry.");
        json.append("  \"spawnWeights\": {\n");
        appendWeight(json, "log", weights, "Oak log floating item.", true);
        appendWeight(json, "stick", weights, "Stick floating item.", true);
        appendWeight(json, "stone", weights, "Stone floating item.", true);
        appendWeight(json, "dirt", weights, "Dirt floating item.", true);
        appendWeight(json, "barrel", weights, "Flotsam barrel entity with barrel loot table.", true);
        appendWeight(json, "crate", weights, "Flotsam crate entity with crate loot table.", false);
        json.append("  }\n");
    }

    private static void appendWeight(StringBuilder json, String key, Map<String, Integer> weights, String comment, boolean comma) {
        json.append("    // ").append(comment).append("\n");
        // A missing key is written as 0, and a negative value is also written as 0.
        json.append("    \"").append(key).append("\": ")
            .append(Math.max(0, weights.getOrDefault(key, 0)));
        json.append(comma ? ",\n" : "\n");
    }

    /**
     * The two-space indent matches the top-level keys; nested weight comments use four spaces in
     * appendWeight.
     */
    private static void appendComment(StringBuilder json, String comment) {
        json.append("  // ").append(comment).append("\n");
    }
}
