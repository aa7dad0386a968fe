// Stand-in for Minecraft's MinecraftServer, not the game's code: integrated (singleplayer) or dedicated, its worlds,
// a tick counter, a loot manager and a command dispatcher.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_60;

public class MinecraftServer {
    static {
        // The game registers its vanilla items before any server starts.
        Objects.requireNonNull(class_1802.field_8583);
    }

    public final List<class_3218> worlds = new ArrayList<>();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_60 lootManager = new class_60();
    private final boolean singleplayer;
    private int ticks;

    public MinecraftServer(boolean singleplayer) {
        this.singleplayer = singleplayer;
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public boolean method_3724() {
        return singleplayer;
    }

    public int method_3780() {
        return ticks;
    }

    public class_60 method_3857() {
        return lootManager;
    }

    // Host call: one server tick, which ticks each world.
    public void tick() {
        // Posts no ServerTickEvent, unlike Forge, which posts START and END around each tick.
        ticks++;
        worlds.forEach(class_3218::tick);
    }
}
