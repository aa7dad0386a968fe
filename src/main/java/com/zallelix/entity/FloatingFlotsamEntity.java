/*
 * Turns a dropped-item entity into floating flotsam: it has no gravity, its horizontal drift slows
 * each tick and it bobs slightly up and down. On the server it is removed when a cleanup watermark
 * covers its spawn time, when it outlives the configured lifetime, or when neither its block nor
 * the one below holds water. A player who touches it, or who rides a boat close to it, gets either
 * a loot-table roll (for barrels and crates) or a copy of its stack. The entity is then removed.
 */
package com.zallelix.entity;

import com.zallelix.ZalleLix;
import com.zallelix.config.RFConfig;
import com.zallelix.flotsam.FlotsamCleanupState;
import com.zallelix.registry.RFEntities;

import dev.architectury.extensions.network.EntitySpawnExtension;
import dev.architectury.networking.NetworkManager;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_52;
import net.minecraft.class_8567;

public class FloatingFlotsamEntity extends class_1542 implements EntitySpawnExtension {
    /**
     * Keys for the spawn game time and the lane id in the saved entity tag. The lane key is
     * written only when the id is not empty.
     */
    private static final String LANE_ID_TAG = "ZalleLixLane";
    private static final String SPAWNED_GAME_TIME_TAG = "ZalleLixSpawnGameTime";
    /**
     * An empty id and -1 mean unset. With -1, ensureSpawnedGameTime fills in a time on the next
     * server update, before the cleanup check reads it.
     */
    private String flotsamLaneId = "";
    private long spawnedGameTime = -1L;

    public FloatingFlotsamEntity(class_1299<? extends class_1542> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.method_6982(0);
    }

    public FloatingFlotsamEntity(class_1299<? extends class_1542> type, class_1937 level, double x, double y, double z, class_1799 stack) {
        this(type, level);
        this.method_5814(x, y, z);
        this.method_6979(stack);
    }

    /**
     * The Architectury spawn packet carries the data written by saveAdditionalSpawnData, so
     * clients receive the item stack together with the entity.
     */
    public class_2596<class_2602> method_18002() {
        return NetworkManager.createAddEntityPacket(this);
    }

    public void saveAdditionalSpawnData(class_2540 buf) {
        buf.method_10793(this.method_6983());
    }

    public void loadAdditionalSpawnData(class_2540 buf) {
        this.method_6979(buf.method_10819());
    }

    /**
     * The spawn manager calls this after construction and before the entity joins the level, so
     * the age check counts from this game time.
     */
    public void markSpawnedByLane(String laneId, long gameTime) {
        this.flotsamLaneId = laneId;
        this.spawnedGameTime = gameTime;
    }

    public void method_5773() {
        this.method_5875(true);
        super.method_5773();
        class_243 movement = this.method_18798();
        // Vertical speed follows a sine wave with an 80-tick period. At age 20 it is
        // sin(π/2)·0.003 = 0.003, and at age 60 it is −0.003.
        double bob = Math.sin((this.field_6012 % 80) / 80.0 * Math.PI * 2.0) * 0.003;
        // This runs after the parent update, so it replaces the velocity that update left behind.
        // Horizontal speed loses 8% per tick (0.015 becomes 0.0138), and the vertical part is
        // replaced by the bob.
        this.method_18800(movement.field_1352 * 0.92, bob, movement.field_1350 * 0.92);

        if (!this.method_37908().field_9236) {
            class_3218 serverLevel = (class_3218) this.method_37908();
            ensureSpawnedGameTime(serverLevel);
            // The watermark is checked before boatTouch, so covered flotsam is removed without
            // handing out loot.
            if (FlotsamCleanupState.get(serverLevel).shouldDiscardFlotsam(this.spawnedGameTime)) {
                this.method_31472();
                return;
            }

            this.boatTouch();

            // Age is level game time minus the recorded spawn time. For example, flotsam spawned
            // at 1000 with a 6000-tick lifetime is removed once game time passes 7000.
            if (this.ageInGameTicks(serverLevel) > RFConfig.get().entityLifetimeTicks || !this.isTouchingWaterSurface()) {
                this.method_31472();
            }
        }
    }

    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10544(SPAWNED_GAME_TIME_TAG, this.spawnedGameTime);
        if (!this.flotsamLaneId.isEmpty()) {
            tag.method_10582(LANE_ID_TAG, this.flotsamLaneId);
        }
    }

    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.spawnedGameTime = tag.method_10545(SPAWNED_GAME_TIME_TAG) ? tag.method_10537(SPAWNED_GAME_TIME_TAG) : -1L;
        this.flotsamLaneId = tag.method_10545(LANE_ID_TAG) ? tag.method_10558(LANE_ID_TAG) : "";
    }

    public void method_5694(class_1657 player) {
        if (this.method_37908().field_9236 || this.method_31481()) {
            return;
        }

        // Barrels and crates are recognised by entity type, not by their stack, and they roll a
        // loot table instead of giving the stack.
        if (this.method_5864() == RFEntities.FLOATING_BARREL.get()) {
            this.giveLoot(player, ZalleLix.BARREL_LOOT);
            return;
        }
        if (this.method_5864() == RFEntities.FLOATING_CRATE.get()) {
            this.giveLoot(player, ZalleLix.CRATE_LOOT);
            return;
        }

        // A copy is inserted so the entity's own stack stays untouched. The count is read first
        // because insertion can shrink the stack.
        class_1799 stack = this.method_6983().method_7972();
        int count = stack.method_7947();
        if (!stack.method_7960()) {
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
            player.method_6103(this, count);
        }
        this.method_31472();
    }

    private void boatTouch() {
        // Looks for boats within 0.35 blocks of this entity's box, gives the pickup to the first
        // player passenger found, and stops.
        List<class_1690> boats = this.method_37908().method_18467(class_1690.class, this.method_5829().method_1014(0.35D));
        for (class_1690 boat : boats) {
            for (class_1297 passenger : boat.method_5685()) {
                if (passenger instanceof class_1657 player) {
                    this.method_5694(player);
                    return;
                }
            }
        }
    }

    private boolean isTouchingWaterSurface() {
        return this.method_37908().method_8316(this.method_24515()).method_39360(class_3612.field_15910)
                || this.method_37908().method_8316(this.method_24515().method_10074()).method_39360(class_3612.field_15910);
    }

    private void ensureSpawnedGameTime(class_3218 level) {
        if (this.spawnedGameTime >= 0L) {
            return;
        }

        // Back-fills the spawn time from the entity's own tick count. At game time 5000 with 120
        // ticks lived, the spawn time becomes 4880.
        this.spawnedGameTime = level.method_8510() - Math.max(0, this.field_6012);
    }

    private long ageInGameTicks(class_3218 level) {
        return level.method_8510() - this.spawnedGameTime;
    }

    private void giveLoot(class_1657 player, class_2960 lootTableId) {
        if (!(this.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        class_52 table = serverLevel.method_8503().method_3857().getLootTable(lootTableId);
        class_8567 params = new class_8567.class_8568(serverLevel).method_51875(class_173.field_1175);
        List<class_1799> generated = table.method_51878(params);
        for (class_1799 stack : generated) {
            class_1799 copy = stack.method_7972();
            if (!copy.method_7960() && !player.method_31548().method_7394(copy)) {
                player.method_7328(copy, false);
            }
        }
        player.method_6103(this, 1);
        this.method_31472();
    }
}
