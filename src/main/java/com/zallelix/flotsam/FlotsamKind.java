/*
 * The kinds of flotsam that can spawn. fromConfigKey maps lower-case config keys to them and falls
 * back to LOG for any unknown key.
 */
package com.zallelix.flotsam;

public enum FlotsamKind {
    LOG,
    STICK,
    STONE,
    DIRT,
    BARREL,
    CRATE;

    public static FlotsamKind fromConfigKey(String key) {
        return switch (key) {
            case "stick" -> STICK;
            case "stone" -> STONE;
            case "dirt" -> DIRT;
            case "barrel" -> BARREL;
            case "crate" -> CRATE;
            case "log" -> LOG;
            default -> FlotsamKind.LOG;
        };
    }
}
