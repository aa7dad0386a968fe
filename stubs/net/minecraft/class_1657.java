// Stand-in for Minecraft's PlayerEntity (class_1657), not the game's code: an inventory, item drops, spectator mode.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    public boolean spectator;

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return spectator;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_243 pos = method_19538();
        class_1542 item = new class_1542(method_37908(), pos.field_1352, pos.field_1351, pos.field_1350, stack);
        method_37908().method_8649(item);
        return item;
    }

    // Tells clients of the pickup: the stand-in has none.
    public void method_6103(class_1297 item, int count) {
    }
}
