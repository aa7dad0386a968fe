// Stand-in for Minecraft's Item (class_1792), not the game's code.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    @Override
    public String toString() {
        return class_2378.of(class_7924.field_41197).method_10221(this).method_12832();
    }

    public static class class_1793 {
    }
}
