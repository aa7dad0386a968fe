// Stand-in for Minecraft's BoatEntity (class_1690), not the game's code.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1937 world, double x, double y, double z) {
        super(class_1299.field_6121, world);
        method_5814(x, y, z);
    }
}
