// Stand-in for Minecraft's LootContextTypes (class_173), not the game's code.
package net.minecraft;

public final class class_173 {
    public static final class_176 field_1175 = new class_176();
}
