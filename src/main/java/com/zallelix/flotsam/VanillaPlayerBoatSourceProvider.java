/*
 * Turns each player for whom method_7325 is false into a flotsam source. It uses the boat they
 * ride when that boat touches water, or the player when method_5799 holds. Each source's velocity
 * comes from its position on an earlier collect call. Positions live in a static map shared by
 * every level and keyed by dimension and id, and entries unseen for over 100 ticks are pruned per
 * dimension.
 */
package com.zallelix.flotsam;

import com.zallelix.config.RFConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_5321;

public final class VanillaPlayerBoatSourceProvider implements FlotsamSourceProvider {
	private static final Map<String, PreviousPosition> PREVIOUS_POSITIONS = new HashMap<>();

	@Override
	public List<FlotsamSource> collect(class_3218 level) {
		RFConfig config = RFConfig.get();
		List<FlotsamSource> sources = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		int tick = level.method_8503().method_3780();

		for (class_3222 player : level.method_18456()) {
			if (player.method_7325()) {
				continue;
			}
			class_1297 vehicle = player.method_5854();
			if (vehicle instanceof class_1690 boat && isBoatTouchingWater(level, boat)) {
				addSource(level.method_27983(), tick, seen, sources, "boat:" + boat.method_5667(), boat.method_19538(), config.maxActiveFlotsamPerGroup);
			} else if (player.method_5799()) {
				addSource(level.method_27983(), tick, seen, sources, "player:" + player.method_5667(), player.method_19538(), config.maxActiveFlotsamPerGroup);
			}
		}

		// Only keys with this dimension's prefix are pruned, so other levels' histories survive
		// this call.
		PREVIOUS_POSITIONS.entrySet().removeIf(entry -> entry.getKey().startsWith(level.method_27983().method_29177() + ":") && !seen.contains(entry.getKey()) && tick - entry.getValue().tick() > 100);
		return sources;
	}

	private static void addSource(class_5321<class_1937> dimension, int tick, Set<String> seen, List<FlotsamSource> sources, String id, class_243 position, int maxActive) {
		String key = dimension.method_29177() + ":" + id;
		seen.add(key);
		PreviousPosition previous = PREVIOUS_POSITIONS.put(key, new PreviousPosition(position, tick));
		// A first sighting only records the position, and a second call in the same tick yields
		// nothing, so a source appears from its second distinct tick on.
		if (previous == null || previous.tick() == tick) {
			return;
		}
		int elapsedTicks = Math.max(1, tick - previous.tick());
		// Velocity is displacement per tick, so moving 3 blocks over 2 ticks gives 1.5. The max
		// guards against a zero or negative gap.
		class_243 velocity = position.method_1020(previous.position()).method_1021(1.0 / elapsedTicks);
		sources.add(new FlotsamSource(id, position, velocity, maxActive, true));
	}

	private static boolean isBoatTouchingWater(class_3218 level, class_1690 boat) {
		class_2338 center = boat.method_24515();
		// Checks the 3 by 2 by 3 block box around and below the boat's block, then falls back to
		// the boat's own method_5799.
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-1, -1, -1), center.method_10069(1, 0, 1))) {
			if (level.method_8316(pos).method_15767(class_3486.field_15517)) {
				return true;
			}
		}
		return boat.method_5799();
	}

	private record PreviousPosition(class_243 position, int tick) {
	}
}
