// Stand-in for Minecraft's World (class_1937), not the game's code: a flat ocean with water from the bottom up to
// sea level 62 and air above, except the columns that the host marks as land (no water) or river (water); only open
// water is ocean. Every chunk is loaded; it holds its entities and counts game time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("overworld"));
    private static final class_6880<class_1959> OCEAN = new class_6880<>(Set.of(class_6908.field_36509));
    private static final class_6880<class_1959> INLAND = new class_6880<>(Set.of());
    public final boolean field_9236;
    final List<class_1297> entities = new ArrayList<>();
    private final List<Column> columns = new ArrayList<>();
    long time;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    // Host call: marks the columns from (minX, minZ) to (maxX, maxZ) as river (water) or land (no water).
    public void markColumns(int minX, int minZ, int maxX, int maxZ, boolean water) {
        columns.add(0, new Column(minX, minZ, maxX, maxZ, water));
    }

    private Column column(int x, int z) {
        return columns.stream().filter(c -> x >= c.minX && x <= c.maxX && z >= c.minZ && z <= c.maxZ).findFirst().orElse(null);
    }

    public MinecraftServer method_8503() {
        return null;
    }

    public class_5321<class_1937> method_27983() {
        return field_25179;
    }

    public long method_8510() {
        return time;
    }

    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }

    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return 63;
    }

    public class_3610 method_8316(class_2338 pos) {
        Column column = column(pos.method_10263(), pos.method_10260());
        boolean water = pos.method_10264() >= method_31607() && pos.method_10264() <= 62 && (column == null || column.water);
        return new class_3610(water ? class_3612.field_15910 : class_3612.field_15906);
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return column(pos.method_10263(), pos.method_10260()) == null ? OCEAN : INLAND;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box)).map(type::cast).toList();
    }

    private record Column(int minX, int minZ, int maxX, int maxZ, boolean water) {
    }
}
