// Stand-in for Minecraft's ServerPlayerEntity (class_3222), not the game's code: a player with a permission level.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final int permissionLevel;

    public class_3222(class_3218 world, int permissionLevel) {
        super(world);
        this.permissionLevel = permissionLevel;
    }

    public class_2168 method_5671() {
        return new class_2168(permissionLevel);
    }
}
