// Stand-in for Minecraft's Items (class_1802), not the game's code: the vanilla items that the mod and its loot tables name.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8583 = register("oak_log");
    public static final class_1792 field_8600 = register("stick");
    public static final class_1792 field_20391 = register("stone");
    public static final class_1792 field_8831 = register("dirt");

    static {
        for (String id : new String[] {"bread", "string", "coal", "iron_ingot", "gold_ingot", "emerald"}) {
            register(id);
        }
    }

    private static class_1792 register(String id) {
        return class_2378.method_10230(class_2378.of(class_7924.field_41197), new class_2960(id), new class_1792(new class_1792.class_1793()));
    }
}
