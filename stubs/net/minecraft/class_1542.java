// Stand-in for Minecraft's ItemEntity (class_1542), not the game's code: an entity holding an item stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_6979(stack);
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    // The stand-in has no item pickup by players to delay.
    public void method_6982(int pickupDelay) {
    }

    @Override
    public void method_5652(class_2487 tag) {
        // Saves only the stack; the game also saves age and pickup delay.
        stack.method_7953(tag);
    }

    @Override
    public void method_5749(class_2487 tag) {
        stack = class_1799.method_7915(tag);
    }
}
