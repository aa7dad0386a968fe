// Stand-in for Minecraft's MathHelper (class_3532), not the game's code.
package net.minecraft;

/**
 * Exact sine and cosine here; Minecraft's MathHelper reads a table.
 */
public final class class_3532 {
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
