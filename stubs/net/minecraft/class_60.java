// Stand-in for Minecraft's LootManager (class_60), not the game's code: reads data/<ns>/loot_tables/<path>.json from
// the classpath; a table that is not there is empty.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class class_60 {
    public class_52 getLootTable(class_2960 id) {
        // Reads the file on every call; the game loads tables once, at data reload.
        String path = "/data/" + id.method_12836() + "/loot_tables/" + id.method_12832() + ".json";
        try (InputStream in = class_60.class.getResourceAsStream(path)) {
            if (in == null) {
                return new class_52(new JsonArray());
            }
            JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new class_52(table.has("pools") ? table.getAsJsonArray("pools") : new JsonArray());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
