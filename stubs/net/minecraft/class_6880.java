// Stand-in for Minecraft's RegistryEntry (class_6880), not the game's code: an entry and the tags it is in.
package net.minecraft;

import java.util.Set;

public record class_6880<T>(Set<class_6862<T>> tags) {
    public boolean method_40220(class_6862<T> tag) {
        return tags.contains(tag);
    }
}
