/*
 * Runs a scripted session of the Raft Flotsam mod through either the Fabric or the Forge
 * entrypoints, picked by the first argument. main builds a server world with a player in a boat
 * and starts the mod through startFabric or startForge. Each of those returns a lookup from entity
 * type to renderer factory. main then ticks the server for the given count, pushing the boat east
 * and printing each flotsam entity the first time it appears. Afterwards it counts live flotsam by
 * item, runs the reload command as the player, draws a barrel and a crate through renderClient
 * into RecordingBuffers, then fires the loader's logout and stopping events and counts again.
 */
package com.zallelix.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallelix.entity.FloatingFlotsamEntity;
import com.zallelix.registry.RFEntities;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7157;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * The example host: does the Fabric or the Forge loader's part and the game's around Raft Flotsam, in the stand-in
 * game. An op player rows a boat east across the ocean; the host prints the flotsam that spawns, reloads the config,
 * renders a barrel and a crate as the client would, then the player leaves and the server stops.
 *
 * <p>Arguments: {@code fabric|forge} and the number of ticks.</p>
 */
public final class FlotsamHost {
    /**
     * Loaded by name through reflection in startForge, so a wrong class name shows up only at run
     * time, as ClassNotFoundException.
     */
    private static final String FORGE_MOD_CLASS = "com.zallelix.forge.ZalleLixForge";

    private FlotsamHost() {
    }

    /**
     * Any first argument other than exactly forge, including none, selects Fabric. The second
     * argument is parsed with Integer.parseInt and defaults to 400; a non-numeric value throws
     * NumberFormatException before anything is built. A count of zero or less skips the tick loop,
     * so only the reload, rendering and shutdown steps run.
     */
    public static void main(String[] args) throws Exception {
        boolean forge = args.length > 0 && args[0].equals("forge");
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 400;

        MinecraftServer server = new MinecraftServer(true);
        class_3218 world = new class_3218(server, 0L, new HashMap<>());
        class_1690 boat = new class_1690(world, 0.5, 62.6, 0.5);
        class_3222 player = new class_3222(world, 4);
        // Both entities are in the world before the player boards, so the boat already carries its
        // rider when the mod first ticks.
        world.method_8649(boat);
        world.method_8649(player);
        player.method_5804(boat);

        // The loader starts before the first tick, so its tick listeners and commands exist when
        // the loop begins. The returned lookup is kept for rendering at the end.
        Function<class_1299<?>, class_5617<?>> renderers = forge ? startForge(server) : startFabric(server);

        // Holds flotsam already printed. Set.add returns false for an entity seen before, so each
        // flotsam prints once even though every tick rescans all entities.
        Set<class_1297> seen = new HashSet<>();
        for (int tick = 1; tick <= ticks; tick++) {
            // Set again on every tick to 0.4 east, so whatever the previous tick did to the boat's
            // motion, it keeps heading east.
            boat.method_18800(0.4, 0.0, 0.0);
            // Forge wraps the server tick in START and END tick events, while Fabric fires only
            // END_SERVER_TICK after it.
            if (forge) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
                server.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
            } else {
                server.tick();
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            }
            // Read after the tick, so offsets are measured from where the boat is now. The x
            // difference prints as ahead and the z difference as sideways. For example, flotsam at
            // x 150.5 with the boat at 10.5 prints 140.0 blocks ahead.
            class_243 at = boat.method_19538();
            for (class_1297 entity : world.method_27909()) {
                // seen.add runs only after the pattern match succeeds, so entities that are not
                // flotsam never enter the set.
                if (entity instanceof FloatingFlotsamEntity flotsam && seen.add(flotsam)) {
                    class_243 pos = flotsam.method_19538();
                    System.out.printf("tick %d: %s %.1f blocks ahead, %.1f sideways, y %.2f%n", tick, flotsam.method_6983().method_7909(),
                            pos.field_1352 - at.field_1352, pos.field_1350 - at.field_1350, pos.field_1351);
                }
            }
        }
        // Counts only flotsam not yet removed, keyed by item name in sorted order.
        System.out.println("active flotsam by kind: " + activeByKind(world));

        // The command runs with the player's own source, so it faces the same permission check a
        // player would. A CommandSyntaxException from execute propagates out of main. Feedback
        // collected on the source is printed afterwards.
        class_2168 source = player.method_5671();
        server.dispatcher.execute("zallelix reload", source);
        source.feedback.forEach(text -> System.out.println("/zallelix reload: " + text.getString()));

        renderClient(renderers);

        // Shutdown follows the chosen loader. Forge posts logout and then server stopping on its
        // event bus; Fabric invokes its disconnect and then its server-stopping callbacks. The
        // count that follows shows what the mod's listeners removed in response.
        if (forge) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        } else {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
            ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        }
        System.out.println("after the player left and the server stopped, flotsam left: " + activeByKind(world));
    }

    // Fabric's part: the entrypoints that fabric.mod.json names, main then client, then the server's commands.
    private static Function<class_1299<?>, class_5617<?>> startFabric(MinecraftServer server) throws Exception {
        JsonObject entrypoints;
        // If the resource is absent, getResourceAsStream returns null and the InputStreamReader
        // constructor throws NullPointerException.
        try (Reader reader = new InputStreamReader(FlotsamHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint is initialised before any client one, each created by name through
        // its no-argument constructor. A listed class that is not the expected initializer type
        // fails the cast with ClassCastException.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // Command registration is fired by hand after both initialisation passes, so callbacks the
        // entrypoints registered are all in place to add their commands to the server's
        // dispatcher.
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, new class_7157(), class_2170.class_5364.field_25421);
        System.out.println("Fabric: started " + entrypoints);
        // Lookups go to EntityRendererRegistry at call time, so they find the factories the client
        // entrypoint registered.
        return EntityRendererRegistry::get;
    }

    // Forge's part: constructs the @Mod class, then posts the renderer and command registration events.
    private static Function<class_1299<?>, class_5617<?>> startForge(MinecraftServer server) throws Exception {
        Class<?> modClass = Class.forName(FORGE_MOD_CLASS);
        // Constructing the @Mod class runs its constructor, which must already have subscribed to
        // both buses. Each of the two events below is posted only once.
        modClass.getDeclaredConstructor().newInstance();
        // The same event object is kept after posting, and its renderers map serves as the lookup
        // returned below.
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        FMLJavaModLoadingContext.get().getModEventBus().post(renderers);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        // If the class lacks @Mod, getAnnotation returns null and this line throws
        // NullPointerException, after both events have already been posted.
        System.out.println("Forge: constructed @Mod(\"" + modClass.getAnnotation(Mod.class).value() + "\") " + FORGE_MOD_CLASS);
        return renderers.renderers::get;
    }

    // The client's part: a renderer from each registered factory draws one barrel and one crate.
    @SuppressWarnings("unchecked")
    private static void renderClient(Function<class_1299<?>, class_5617<?>> renderers) {
        class_1937 client = new class_1937(true);
        // One world serves both types, and each entity is created fresh from its type.
        for (class_1299<FloatingFlotsamEntity> type : List.of(RFEntities.FLOATING_BARREL.get(), RFEntities.FLOATING_CRATE.get())) {
            // The unchecked cast assumes the factory builds a renderer that accepts any entity. If
            // the lookup yields null for a type, the create call throws NullPointerException.
            class_897<class_1297> renderer = ((class_5617<class_1297>) renderers.apply(type)).create(new class_5617.class_5618());
            // A fresh recorder for each type keeps the barrel's vertices apart from the crate's.
            RecordingBuffers buffers = new RecordingBuffers();
            renderer.method_3936(type.method_5883(client), 0.0F, 0.0F, new class_4587(), buffers, 0xF000F0);
            System.out.printf("%s: %s, shadow radius %.2f%n", type, renderer.getClass().getSimpleName(), renderer.field_4673);
            buffers.vertices.forEach((texture, vertices) -> {
                // A layer that was requested but never drawn into leaves an empty list. Such lists
                // are skipped, because their bounds would stay at the seed values.
                if (vertices.isEmpty()) {
                    return;
                }
                // Seeded at the extreme floats so the first vertex sets both bounds. JOML's min
                // and max work component by component, so the resulting box can combine corners
                // taken from different vertices.
                Vector3f min = new Vector3f(Float.MAX_VALUE);
                Vector3f max = new Vector3f(-Float.MAX_VALUE);
                vertices.forEach(vertex -> {
                    min.min(vertex);
                    max.max(vertex);
                });
                // Every four vertices make one quad, so the size is divided by 4. For example, 320
                // recorded vertices print as 80 quads.
                System.out.printf("  %s: %d quads within (%.2f, %.2f, %.2f)..(%.2f, %.2f, %.2f)%n", texture, vertices.size() / 4,
                        min.x, min.y, min.z, max.x, max.y, max.z);
            });
        }
    }

    private static Map<String, Integer> activeByKind(class_3218 world) {
        // TreeMap keeps item names sorted for stable output. merge with Integer::sum adds one per
        // live flotsam, so two barrels and a stick give {flotsam_barrel=2, stick=1}.
        Map<String, Integer> counts = new TreeMap<>();
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof FloatingFlotsamEntity flotsam && !flotsam.method_31481()) {
                counts.merge(flotsam.method_6983().method_7909().toString(), 1, Integer::sum);
            }
        }
        return counts;
    }

    /**
     * The client host's vertex consumer provider: records, per texture, each vertex where the renderer put it. As the
     * game's usual immediate source, every entity layer shares one fallback buffer, drawn with the layer last asked for.
     */
    public static final class RecordingBuffers implements class_4597 {
        /**
         * A LinkedHashMap, so textures stay in the order first requested, which is the order
         * renderClient prints them. The map is public so callers can read or prune the lists.
         */
        public final Map<class_2960, List<Vector3f>> vertices = new LinkedHashMap<>();
        /**
         * Holds the texture from the most recent getBuffer call. Every consumer handed out writes
         * into the list for this texture, so a consumer used after a later getBuffer call records
         * into the newer texture's list.
         */
        private class_2960 current;

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            current = layer.texture();
            // Creates a list only on the first request for a texture, so a layer asked for but
            // never drawn leaves an empty list.
            vertices.computeIfAbsent(current, ignored -> new ArrayList<>());
            return new class_4588() {
                @Override
                public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                    // Only positions are kept, transformed by the given matrix so that the bounds
                    // include the renderer's translations and scales. The lookup relies on
                    // getBuffer having set current.
                    vertices.get(current).add(matrix.transformPosition(new Vector3f(x, y, z)));
                    return this;
                }

                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    return this;
                }

                @Override
                public class_4588 method_22913(float u, float v) {
                    return this;
                }

                @Override
                public class_4588 method_22922(int overlay) {
                    return this;
                }

                @Override
                public class_4588 method_22916(int light) {
                    return this;
                }

                @Override
                public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
                    return this;
                }

                @Override
                public void method_1344() {
                }
            };
        }
    }
}
