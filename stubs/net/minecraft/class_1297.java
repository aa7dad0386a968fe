// Stand-in for Minecraft's Entity (class_1297), not the game's code: position, velocity, box, age, removal and riding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * method_5875 ignores its flag, method_5804 always rides and returns true without Minecraft's
 * checks, and method_5773 moves a non-rider by its velocity, which Minecraft's base entity tick
 * does not do.
 */
public abstract class class_1297 {
    private static int nextId;
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final int id = ++nextId;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private class_1297 vehicle;
    private boolean removed;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    // A rider keeps to its vehicle; anything else moves by its velocity.
    public void method_5773() {
        field_6012++;
        pos = vehicle != null ? vehicle.pos : pos.method_1019(velocity);
    }

    public void method_5652(class_2487 tag) {
    }

    public void method_5749(class_2487 tag) {
    }

    public void method_5694(class_1657 player) {
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    // The stand-in world has no gravity.
    public void method_5875(boolean noGravity) {
    }

    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + type.height, pos.field_1350 + half);
    }

    public boolean method_5799() {
        return world.method_8316(method_24515()).method_15767(class_3486.field_15517);
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5804(class_1297 vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        pos = vehicle.pos;
        return true;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public List<class_1297> method_5685() {
        return List.copyOf(passengers);
    }
}
