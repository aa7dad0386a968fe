/*
 * One moving spawn origin. Its id names its lane, and groupable allows it to merge with nearby
 * sources.
 */
package com.zallelix.flotsam;

import net.minecraft.class_243;

public record FlotsamSource(String id, class_243 position, class_243 velocity, int maxActiveFlotsam, boolean groupable) {
}
