// Stand-in for Minecraft's Fluid (class_3611), not the game's code: a fluid and the tags it is in.
package net.minecraft;

import java.util.Set;

public record class_3611(Set<class_6862<class_3611>> tags) {
}
