/*
 * Keeps one game-time watermark per level as saved data. On a single-player exit the watermark is
 * raised to the current time, and any flotsam whose spawn time is at or before it is discarded on
 * its next update.
 */
package com.zallelix.flotsam;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public final class FlotsamCleanupState extends class_18 {
    private static final String DATA_NAME = "raft_flotsam_cleanup";
    private static final String SINGLEPLAYER_CLEANUP_BEFORE = "SingleplayerCleanupBefore";

    /**
     * Long.MIN_VALUE means no cleanup has happened yet, so no spawn time matches.
     */
    private long singleplayerCleanupBefore = Long.MIN_VALUE;

    public static FlotsamCleanupState get(class_3218 level) {
        return level.method_17983().method_17924(FlotsamCleanupState::load, FlotsamCleanupState::new, DATA_NAME);
    }

    private static FlotsamCleanupState load(class_2487 tag) {
        FlotsamCleanupState state = new FlotsamCleanupState();
        if (tag.method_10545(SINGLEPLAYER_CLEANUP_BEFORE)) {
            state.singleplayerCleanupBefore = tag.method_10537(SINGLEPLAYER_CLEANUP_BEFORE);
        }
        return state;
    }

    public void markSingleplayerCleanup(long gameTime) {
        // Taking the maximum keeps the watermark from moving backward, and the state is marked for
        // saving.
        this.singleplayerCleanupBefore = Math.max(this.singleplayerCleanupBefore, gameTime);
        this.method_80();
    }

    public boolean shouldDiscardFlotsam(long spawnedGameTime) {
        // With the watermark at 5000, spawn times 4999 and 5000 are discarded and 5001 is kept.
        // Unset negative times are never discarded.
        return spawnedGameTime >= 0L && spawnedGameTime <= this.singleplayerCleanupBefore;
    }

    public class_2487 method_75(class_2487 tag) {
        tag.method_10544(SINGLEPLAYER_CLEANUP_BEFORE, this.singleplayerCleanupBefore);
        return tag;
    }
}
