/*
 * Spawns flotsam ahead of moving sources on water each server tick. For every level it gathers
 * sources from the providers, drops slow or non-ocean ones, and merges nearby groupable ones. Each
 * remaining source then goes through a lane keyed by dimension and source id, which turns its
 * motion into a direction, paces spawn attempts and tracks its entities. Lanes in this level that
 * were not seen this tick age out; unless another source is near, their entities are removed with
 * them. All lane state lives in one static map shared by every level.
 */
package com.zallelix.flotsam;

import com.zallelix.config.RFConfig;
import com.zallelix.entity.FloatingFlotsamEntity;
import com.zallelix.registry.RFEntities;
import com.zallelix.registry.RFItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_6908;
import net.minecraft.server.MinecraftServer;

public final class FlotsamSpawnManager {
    private static final Random RANDOM = new Random();
    /**
     * Keys look like "<dimension id>:<source id>". tickLevel relies on this prefix to age only its
     * own level's lanes.
     */
    private static final Map<String, LaneState> LANES = new HashMap<>();

    private FlotsamSpawnManager() {
    }

    public static void tick(MinecraftServer server) {
        RFConfig config = RFConfig.get();
        if (!config.enabled) {
            return;
        }

        for (class_3218 level : server.method_3738()) {
            List<FlotsamSource> rawSources = new ArrayList<>();
            for (FlotsamSourceProvider provider : FlotsamSourceRegistry.providers()) {
                rawSources.addAll(provider.collect(level));
            }

            // Grouping runs on the raw list first, so tickLevel only sees merged and non-groupable
            // sources.
            tickLevel(level, groupedSources(level, rawSources, config), config);
        }
    }

    public static void clearLaneCache() {
        LANES.clear();
    }

    public static void cleanupSingleplayerOnExit(MinecraftServer server) {
        // Only a single-player server is cleaned up; on other servers flotsam stays.
        if (!server.method_3724()) {
            return;
        }

        for (class_3218 level : server.method_3738()) {
            // The watermark is set first so that flotsam in chunks not loaded now is discarded
            // when it next updates. Loaded flotsam is removed right away.
            FlotsamCleanupState.get(level).markSingleplayerCleanup(level.method_8510());
            discardAllLoadedFlotsam(level);
        }
        LANES.clear();
    }

    private static void tickLevel(class_3218 level, List<FlotsamSource> sources, RFConfig config) {
        Set<String> seen = new HashSet<>();

        for (FlotsamSource source : sources) {
            class_243 horizontalVelocity = horizontal(source.velocity());
            // Speed is checked again because a merged source carries the average velocity. For
            // example, (0.2, 0, 0) and (−0.2, 0, 0) merge to zero and are skipped here.
            if (horizontalVelocity.method_1033() < config.minHorizontalSpeed) {
                continue;
            }
            // A merged source sits at the centroid of its members, which may fall outside an ocean
            // biome.
            if (!isOceanBiome(level, source.position())) {
                continue;
            }

            String key = laneKey(level, source.id());
            // The lane is marked seen before the skips below, so a lane that fails only the
            // direction, pacing or chance checks is not aged out.
            seen.add(key);
            LaneState lane = LANES.computeIfAbsent(key, ignored -> new LaneState());
            lane.markSeen(source.position());
            // This runs every tick, whether or not a spawn follows.
            lane.cleanupFarEntities(level, source.position(), cleanupDistance(config));

            class_243 direction = lane.updateDirection(horizontalVelocity, config);
            // A null or near-zero direction (length under 0.001) ends this source's turn.
            if (direction == null || direction.method_1027() < 1.0E-6) {
                continue;
            }

            if (!lane.shouldAttemptSpawn(config)) {
                continue;
            }
            // With a chance of 0.25, roughly one attempt in four goes on. A chance of 1 always
            // passes because nextDouble stays below 1.
            if (RANDOM.nextDouble() > config.spawnChancePerInterval) {
                continue;
            }

            spawnOne(level, source, direction.method_1029(), lane, config, key);
        }

        String dimensionPrefix = level.method_27983().method_29177() + ":";
        // Only this level's lanes that were not seen this tick are candidates; all others are
        // kept.
        LANES.entrySet().removeIf(entry -> {
            if (!entry.getKey().startsWith(dimensionPrefix) || seen.contains(entry.getKey())) {
                return false;
            }

            LaneState lane = entry.getValue();
            if (!lane.tickUnseenAndShouldRemove()) {
                return false;
            }

            // If a current source is near the lane's last position, the lane is dropped but its
            // entities stay in the level.
            if (hasNearbyActiveSource(lane, sources, config)) {
                return true;
            }

            lane.discardActiveEntities(level);
            return true;
        });
    }

    private static List<FlotsamSource> groupedSources(class_3218 level, List<FlotsamSource> rawSources, RFConfig config) {
        List<FlotsamSource> grouped = new ArrayList<>();
        List<FlotsamSource> groupable = new ArrayList<>();

        for (FlotsamSource source : rawSources) {
            if (horizontal(source.velocity()).method_1033() < config.minHorizontalSpeed || !isOceanBiome(level, source.position())) {
                continue;
            }

            if (source.groupable()) {
                groupable.add(source);
            } else {
                grouped.add(source);
            }
        }

        double radiusSqr = config.groupRadiusBlocks * (double) config.groupRadiusBlocks;
        boolean[] used = new boolean[groupable.size()];
        // Greedy clustering: each unused source anchors a cluster of later sources within the
        // radius of the anchor, not of each other. With radius 12, sources at x = 0, 10 and 20
        // form {0, 10} and {20}.
        for (int i = 0; i < groupable.size(); i++) {
            if (used[i]) {
                continue;
            }
            used[i] = true;
            List<FlotsamSource> cluster = new ArrayList<>();
            cluster.add(groupable.get(i));
            for (int j = i + 1; j < groupable.size(); j++) {
                if (!used[j] && groupable.get(i).position().method_1025(groupable.get(j).position()) <= radiusSqr) {
                    used[j] = true;
                    cluster.add(groupable.get(j));
                }
            }
            // A lone groupable source also becomes a cluster of one and gets the group prefix.
            grouped.add(mergeCluster(cluster));
        }

        return grouped;
    }

    private static FlotsamSource mergeCluster(List<FlotsamSource> cluster) {
        class_243 position = class_243.field_1353;
        class_243 velocity = class_243.field_1353;
        int maxActive = 0;
        for (FlotsamSource source : cluster) {
            position = position.method_1019(source.position());
            velocity = velocity.method_1019(source.velocity());
            maxActive = Math.max(maxActive, source.maxActiveFlotsam());
        }

        double count = cluster.size();
        // The merged id uses the smallest member id in natural order. Ids "b" and "a" give
        // "group:a" whatever the list order.
        String id = cluster.stream().map(FlotsamSource::id).min(Comparator.naturalOrder()).orElse("group");
        // Position and velocity are averages of the members, the entity limit is the largest
        // member limit, and the result is not groupable.
        return new FlotsamSource("group:" + id, position.method_1021(1.0 / count), velocity.method_1021(1.0 / count), maxActive, false);
    }

    private static void spawnOne(class_3218 level, FlotsamSource source, class_243 direction, LaneState lane, RFConfig config, String laneKey) {
        double distance = randomBetween(config.spawnDistanceMin, config.spawnDistanceMax);
        double lateral = randomBetween(-config.spawnLaneHalfWidth, config.spawnLaneHalfWidth);
        // The direction rotated a quarter turn in the horizontal plane: (1, 0, 0) gives (0, 0, 1).
        class_243 sideways = new class_243(-direction.field_1350, 0.0, direction.field_1352).method_1029();
        // For example, distance 40 and lateral −5 from a source heading +x put the target 40
        // blocks ahead and 5 blocks toward −z.
        class_243 target = source.position()
                .method_1019(direction.method_1021(distance))
                .method_1019(sideways.method_1021(lateral));

        Optional<class_243> surface = findWaterSurface(level, target, config);
        if (surface.isEmpty()) {
            return;
        }

        FlotsamKind kind = pickKind(config.spawnWeights);
        FloatingFlotsamEntity entity = createEntity(level, surface.get(), kind);
        // The new entity starts drifting back toward the source at 0.015 blocks per tick.
        entity.method_18799(direction.method_1021(-0.015));
        entity.markSpawnedByLane(laneKey, level.method_8510());
        // Called before the new entity joins the lane, with a limit of at least 1 even when the
        // source reports 0 or less.
        lane.discardOldestUntilBelowLimit(level, Math.max(1, source.maxActiveFlotsam()));
        if (level.method_8649(entity)) {
            lane.addActive(entity);
        }
    }

    private static FloatingFlotsamEntity createEntity(class_3218 level, class_243 position, FlotsamKind kind) {
        // Barrels and crates have their own entity types. Logs, sticks, stone and dirt share the
        // plain floating item type.
        class_1299<? extends class_1542> type = switch (kind) {
            case BARREL -> RFEntities.FLOATING_BARREL.get();
            case CRATE -> RFEntities.FLOATING_CRATE.get();
            default -> RFEntities.FLOATING_ITEM.get();
        };

        class_1799 stack = switch (kind) {
            case BARREL -> new class_1799(RFItems.FLOTSAM_BARREL.get());
            case CRATE -> new class_1799(RFItems.FLOTSAM_CRATE.get());
            case LOG -> new class_1799(class_1802.field_8583);
            case STICK -> new class_1799(class_1802.field_8600);
            case STONE -> new class_1799(class_1802.field_20391);
            case DIRT -> new class_1799(class_1802.field_8831);
        };

        return new FloatingFlotsamEntity(type, level, position.field_1352, position.field_1351, position.field_1350, stack);
    }

    private static Optional<class_243> findWaterSurface(class_3218 level, class_243 target, RFConfig config) {
        int x = (int) Math.floor(target.field_1352);
        int z = (int) Math.floor(target.field_1350);
        class_2338 columnPos = new class_2338(x, level.method_31607(), z);
        // Columns the level does not report as loaded are skipped instead of scanned.
        if (!level.method_22340(columnPos)) {
            return Optional.empty();
        }

        // The scan goes down from the column's heightmap height, capped one below the level's top
        // y, to the level's bottom.
        int startY = Math.min(level.method_31600() - 1, level.method_8624(class_2902.class_2903.field_13202, x, z));
        int endY = level.method_31607();

        for (int y = startY; y >= endY; y--) {
            class_2338 pos = new class_2338(x, y, z);
            if (isOceanBiome(level, class_243.method_24953(pos)) && isSurfaceWater(level, pos)) {
                // Keeps the exact target x and z, and sets y to the water block plus 0.82, e.g.
                // 62.82 for water at y 62.
                return Optional.of(new class_243(target.field_1352, pos.method_10264() + 0.82, target.field_1350));
            }
        }
        return Optional.empty();
    }

    private static boolean isSurfaceWater(class_3218 level, class_2338 pos) {
        // Surface water means a water-tagged fluid here and no water-tagged fluid in the block
        // above.
        return level.method_8316(pos).method_15767(class_3486.field_15517)
                && !level.method_8316(pos.method_10084()).method_15767(class_3486.field_15517);
    }

    public static boolean isOceanBiome(class_3218 level, class_243 position) {
        RFConfig config = RFConfig.get();
        // With oceanBiomesOnly off, every position counts as ocean, so every biome check passes.
        if (!config.oceanBiomesOnly) {
            return true;
        }

        class_2338 pos = class_2338.method_49638(position);
        return level.method_23753(pos).method_40220(class_6908.field_36509);
    }

    private static FlotsamKind pickKind(Map<String, Integer> weights) {
        // Weights of zero or less are dropped. The linked map keeps config order, so each roll
        // maps to a fixed key.
        Map<String, Integer> sanitized = new LinkedHashMap<>();
        int total = 0;
        for (Map.Entry<String, Integer> entry : weights.entrySet()) {
            int weight = Math.max(0, entry.getValue());
            if (weight > 0) {
                sanitized.put(entry.getKey(), weight);
                total += weight;
            }
        }
        if (total <= 0) {
            return FlotsamKind.LOG;
        }

        // For example, {log: 3, stone: 1, dirt: −2} totals 4: rolls 0–2 give LOG and roll 3 gives
        // STONE.
        int roll = RANDOM.nextInt(total);
        for (Map.Entry<String, Integer> entry : sanitized.entrySet()) {
            roll -= entry.getValue();
            if (roll < 0) {
                return FlotsamKind.fromConfigKey(entry.getKey());
            }
        }
        return FlotsamKind.LOG;
    }

    private static String laneKey(class_3218 level, String sourceId) {
        return level.method_27983().method_29177() + ":" + sourceId;
    }

    private static class_243 horizontal(class_243 vec) {
        return new class_243(vec.field_1352, 0.0, vec.field_1350);
    }

    private static double randomBetween(double min, double max) {
        return min + RANDOM.nextDouble() * (max - min);
    }

    private static double cleanupDistance(RFConfig config) {
        // For example, a maximum spawn distance of 48 and a margin of 16 give 64 blocks.
        return (double) config.spawnDistanceMax + config.cleanupDistanceMargin;
    }

    private static boolean hasNearbyActiveSource(LaneState lane, List<FlotsamSource> sources, RFConfig config) {
        class_243 lastPosition = lane.lastSourcePosition();
        if (lastPosition == null) {
            return false;
        }

        // The keep radius is the larger of the group radius and cleanupDistance. A lane with no
        // recorded position never counts as near.
        double keepRadius = Math.max(config.groupRadiusBlocks, cleanupDistance(config));
        double keepRadiusSqr = keepRadius * keepRadius;
        for (FlotsamSource source : sources) {
            if (source.position().method_1025(lastPosition) <= keepRadiusSqr) {
                return true;
            }
        }
        return false;
    }

    private static void discardAllLoadedFlotsam(class_3218 level) {
        // Only entities the level currently holds are reached here; any others meet the cleanup
        // watermark when they next update.
        for (class_1297 entity : level.method_27909()) {
            if (entity instanceof FloatingFlotsamEntity) {
                entity.method_31472();
            }
        }
    }
}
