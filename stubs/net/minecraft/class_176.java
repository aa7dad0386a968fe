// Stand-in for Minecraft's LootContextType (class_176), not the game's code.
package net.minecraft;

public final class class_176 {
}
