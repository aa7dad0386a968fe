// Stand-in for Minecraft's ServerCommandSource (class_2168), not the game's code: a permission level, and the
// feedback it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    public final List<class_2561> feedback = new ArrayList<>();
    private final int permissionLevel;

    public class_2168(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // broadcastToOps is ignored; the game also tells other operators.
        feedback.add(message.get());
    }
}
