// Stand-in for Minecraft's ServerWorld (class_3218), not the game's code: the overworld of a server, its players,
// its persistent states and its tick.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 states;

    // A world whose game time and saved states start from what was saved, or from 0 and nothing.
    public class_3218(MinecraftServer server, long time, Map<String, class_2487> savedStates) {
        super(false);
        this.server = server;
        this.time = time;
        this.states = new class_26(savedStates);
        server.worlds.add(this);
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return states;
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222 && !e.method_31481()).map(e -> (class_3222) e).toList();
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    // One game tick: time goes on, each entity ticks, the removed ones go, and what a player's box (grown by 1
    // sideways) touches is told so.
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
        for (class_3222 player : method_18456()) {
            class_238 reach = player.method_5829().method_1009(1.0, 0.0, 1.0);
            for (class_1297 entity : List.copyOf(entities)) {
                if (entity != player && !entity.method_31481() && entity.method_5829().method_994(reach)) {
                    entity.method_5694(player);
                }
            }
        }
    }
}
