/*
 * Holds per-lane state kept across ticks. It tracks a horizontal heading that eases toward the
 * input and switches only after a new heading holds steady. It keeps a counter that gates spawn
 * attempts, and an insertion-ordered set of entity UUIDs that callers add to, prune, cap or clear.
 * markSeen resets the unseen counter that tickUnseenAndShouldRemove advances.
 */
package com.zallelix.flotsam;

import com.zallelix.config.RFConfig;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;

final class LaneState {
	private final Set<UUID> activeEntities = new LinkedHashSet<>();
	private class_243 lockedDirection;
	private class_243 pendingDirection;
	private int pendingStableTicks;
	private int lockTicksRemaining;
	private int spawnTickCounter;
	private int unseenTicks;
	private class_243 lastSourcePosition;

	class_243 updateDirection(class_243 rawDirection, RFConfig config) {
		class_243 raw = horizontal(rawDirection);
		// A near-zero horizontal input keeps the current heading, which is still null before the
		// first usable input.
		if (raw.method_1027() < 1.0E-6) {
			return lockedDirection;
		}

		raw = raw.method_1029();
		if (lockedDirection == null) {
			lockedDirection = raw;
			return lockedDirection;
		}

		if (lockTicksRemaining > 0) {
			lockTicksRemaining--;
		}

		double angle = angleDegrees(lockedDirection, raw);
		if (angle <= config.directionTurnThresholdDegrees) {
			// Small turns blend 90% of the old heading with 10% of the new one, so the heading
			// drifts toward the input and any pending switch is dropped.
			lockedDirection = horizontal(lockedDirection.method_1021(0.90).method_1019(raw.method_1021(0.10))).method_1029();
			pendingDirection = null;
			pendingStableTicks = 0;
			return lockedDirection;
		}

		// A candidate starts, or restarts at a count of 1, when none exists or the input strays
		// more than 10 degrees from it.
		if (pendingDirection == null || angleDegrees(pendingDirection, raw) > 10.0) {
			pendingDirection = raw;
			pendingStableTicks = 1;
			return lockedDirection;
		}

		pendingStableTicks++;
		// With directionStabilityTicks 3, a candidate set on one call counts 2 and 3 over the next
		// two calls. It is adopted on the third only if the cooldown has reached 0, and adopting
		// it restarts the cooldown.
		if (lockTicksRemaining <= 0 && pendingStableTicks >= config.directionStabilityTicks) {
			lockedDirection = pendingDirection;
			pendingDirection = null;
			pendingStableTicks = 0;
			lockTicksRemaining = config.directionLockTicks;
		}
		return lockedDirection;
	}

	boolean shouldAttemptSpawn(RFConfig config) {
		spawnTickCounter++;
		// With spawnIntervalTicks 20, calls 1 to 19 return false and the 20th returns true and
		// resets the counter.
		if (spawnTickCounter < config.spawnIntervalTicks) {
			return false;
		}
		spawnTickCounter = 0;
		return true;
	}

	void cleanupFarEntities(class_3218 level, class_243 sourcePosition, double maxDistance) {
		double maxDistanceSqr = maxDistance * maxDistance;
		activeEntities.removeIf(id -> {
			var entity = level.method_14190(id);
			if (entity == null || !entity.method_5805()) {
				return true;
			}
			if (entity.method_19538().method_1025(sourcePosition) > maxDistanceSqr) {
				entity.method_31472();
				return true;
			}
			return false;
		});
	}

	void discardOldestUntilBelowLimit(class_3218 level, int activeLimit) {
		removeMissingEntities(level);
		// Iteration order is insertion order, so the first UUID is the oldest. Eviction stops once
		// the size is below the limit, which leaves room for one more, or when the set is empty.
		while (activeEntities.size() >= activeLimit && !activeEntities.isEmpty()) {
			UUID oldest = activeEntities.iterator().next();
			activeEntities.remove(oldest);
			var entity = level.method_14190(oldest);
			if (entity != null && entity.method_5805()) {
				entity.method_31472();
			}
		}
	}

	void addActive(class_1297 entity) {
		// Removing first moves an already tracked UUID to the end, which marks it newest.
		activeEntities.remove(entity.method_5667());
		activeEntities.add(entity.method_5667());
	}

	void markSeen(class_243 sourcePosition) {
		this.lastSourcePosition = sourcePosition;
		unseenTicks = 0;
	}

	boolean tickUnseenAndShouldRemove() {
		unseenTicks++;
		// Returns true once 601 calls pass without markSeen.
		return unseenTicks > 600;
	}

	class_243 lastSourcePosition() {
		return lastSourcePosition;
	}

	void discardActiveEntities(class_3218 level) {
		activeEntities.removeIf(id -> {
			var entity = level.method_14190(id);
			if (entity != null && entity.method_5805()) {
				entity.method_31472();
			}
			return true;
		});
	}

	private static class_243 horizontal(class_243 vec) {
		return new class_243(vec.field_1352, 0, vec.field_1350);
	}

	private void removeMissingEntities(class_3218 level) {
		activeEntities.removeIf(id -> {
			var entity = level.method_14190(id);
			return entity == null || !entity.method_5805();
		});
	}

	private static double angleDegrees(class_243 a, class_243 b) {
		class_243 na = horizontal(a).method_1029();
		class_243 nb = horizontal(b).method_1029();
		// Clamping keeps rounding error from pushing the argument outside [-1, 1], where Math.acos
		// returns NaN.
		double dot = Math.max(-1.0, Math.min(1.0, na.method_1026(nb)));
		return Math.toDegrees(Math.acos(dot));
	}
}
