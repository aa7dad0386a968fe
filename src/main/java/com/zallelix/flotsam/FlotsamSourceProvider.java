/*
 * Supplies a level's current spawn sources. The spawn manager queries each provider once per level
 * every tick.
 */
package com.zallelix.flotsam;

import java.util.List;

import net.minecraft.class_3218;

public interface FlotsamSourceProvider {
    List<FlotsamSource> collect(class_3218 level);
}
