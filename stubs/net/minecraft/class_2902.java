// Stand-in for Minecraft's Heightmap (class_2902), not the game's code.
package net.minecraft;

public final class class_2902 {
    public enum class_2903 {
        field_13202
    }
}
