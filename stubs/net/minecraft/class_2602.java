// Stand-in for Minecraft's ClientPlayPacketListener (class_2602), not the game's code.
package net.minecraft;

public interface class_2602 {
}
