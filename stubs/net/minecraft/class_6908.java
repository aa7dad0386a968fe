// Stand-in for Minecraft's BiomeTags (class_6908), not the game's code.
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36509 = new class_6862<>(new class_2960("is_ocean"));
}
