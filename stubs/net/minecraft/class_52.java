// Stand-in for Minecraft's LootTable (class_52), not the game's code: rolls its pools' rolls (a number or {min, max})
// over weighted minecraft:item entries, with minecraft:set_count.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Pools' conditions, bonus rolls and the parameters are ignored, and entries other than
 * minecraft:item, minecraft:empty included, weigh 0 here, where Minecraft gives an empty entry its
 * weight and drops nothing for it; functions other than minecraft:set_count do nothing.
 */
public final class class_52 {
    private static final Random RANDOM = new Random();
    private final JsonArray pools;

    class_52(JsonArray pools) {
        this.pools = pools;
    }

    public List<class_1799> method_51878(class_8567 parameters) {
        List<class_1799> stacks = new ArrayList<>();
        for (JsonElement pool : pools) {
            JsonArray entries = pool.getAsJsonObject().getAsJsonArray("entries");
            int total = 0;
            for (JsonElement entry : entries) {
                total += weight(entry.getAsJsonObject());
            }
            for (int roll = number(pool.getAsJsonObject().get("rolls")); roll > 0 && total > 0; roll--) {
                int pick = RANDOM.nextInt(total);
                for (JsonElement entry : entries) {
                    pick -= weight(entry.getAsJsonObject());
                    if (pick < 0) {
                        stacks.add(stack(entry.getAsJsonObject()));
                        break;
                    }
                }
            }
        }
        return stacks;
    }

    private static int weight(JsonObject entry) {
        if (!"minecraft:item".equals(entry.get("type").getAsString())) {
            return 0;
        }
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static int number(JsonElement value) {
        if (value.isJsonPrimitive()) {
            return value.getAsInt();
        }
        int min = value.getAsJsonObject().get("min").getAsInt();
        return min + RANDOM.nextInt(value.getAsJsonObject().get("max").getAsInt() - min + 1);
    }

    private static class_1799 stack(JsonObject entry) {
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                if ("minecraft:set_count".equals(function.getAsJsonObject().get("function").getAsString())) {
                    count = number(function.getAsJsonObject().get("count"));
                }
            }
        }
        class_1792 item = class_2378.of(class_7924.field_41197).method_10223(new class_2960(entry.get("name").getAsString()));
        return new class_1799(item, count);
    }
}
