/*
 * Tests the client side of the mod: the renderers the Fabric client entrypoint registers, what
 * they draw into FlotsamHost.RecordingBuffers, and that a flotsam's spawn packet rebuilds the
 * entity with its item stack. render builds a renderer from EntityRendererRegistry and checks its
 * shadow radius. It then draws one fresh entity and validates every recorded vertex before
 * returning the lists per texture.
 */
package com.zallelix.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallelix.TestGame;
import com.zallelix.entity.FloatingFlotsamEntity;
import com.zallelix.example.FlotsamHost;
import com.zallelix.registry.RFEntities;

import dev.architectury.networking.NetworkManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_916;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
    private static final class_2960 BARREL = new class_2960("raft_flotsam", "textures/entity/flotsam_barrel.png");
    private static final class_2960 CRATE = new class_2960("raft_flotsam", "textures/entity/flotsam_crate.png");
    /**
     * A texture from the game's own blocks; the barrel draws on it as well as on its own texture,
     * while the crate draws only on its own.
     */
    private static final class_2960 OAK_PLANKS = new class_2960("minecraft", "textures/block/oak_planks.png");

    @Test
    void theClientEntrypointsRenderersDrawBarrelsAndCratesOnTheirTextures() throws IOException {
        // reset loads TestGame, whose static block runs the client entrypoint that fills
        // EntityRendererRegistry before any lookup here.
        TestGame.reset();
        assertInstanceOf(class_916.class, EntityRendererRegistry.get(RFEntities.FLOATING_ITEM.get()).create(new class_5617.class_5618()));
        Map<class_2960, List<Vector3f>> barrel = render(RFEntities.FLOATING_BARREL.get(), 0.42F);
        assertEquals(Set.of(OAK_PLANKS, BARREL), barrel.keySet());
        // 80 quads of four vertices each on the plank texture. This number pins the barrel model,
        // so any change to the model's geometry must update it.
        assertEquals(80 * 4, barrel.get(OAK_PLANKS).size());
        Map<class_2960, List<Vector3f>> crate = render(RFEntities.FLOATING_CRATE.get(), 0.55F);
        assertEquals(Set.of(CRATE), crate.keySet());
        // 24 vertices, which is six quads.
        assertEquals(24, crate.get(CRATE).size());
    }

    @Test
    void theSpawnPacketCarriesTheItemStackToTheClient() throws IOException {
        TestGame game = new TestGame(true);
        FloatingFlotsamEntity entity = new FloatingFlotsamEntity(RFEntities.FLOATING_ITEM.get(), game.world, 3.5, 62.82, -2.5, new class_1799(class_1802.field_8600, 3));
        // The packet builds its entity into a separate client world, so the type, position and
        // stack checked below come from the rebuilt entity.
        class_1297 received = ((NetworkManager.SpawnPacket) entity.method_18002()).spawn(new class_1937(true));
        assertSame(RFEntities.FLOATING_ITEM.get(), received.method_5864());
        assertEquals(3.5, received.method_19538().field_1352);
        // The stack prints as count then item, so three sticks read "3 stick".
        assertEquals("3 stick", assertInstanceOf(FloatingFlotsamEntity.class, received).method_6983().toString());
    }

    @SuppressWarnings("unchecked")
    private static Map<class_2960, List<Vector3f>> render(class_1299<FloatingFlotsamEntity> type, float shadowRadius) {
        class_897<class_1297> renderer = ((class_5617<class_1297>) EntityRendererRegistry.get(type)).create(new class_5617.class_5618());
        assertEquals(shadowRadius, renderer.field_4673);
        FlotsamHost.RecordingBuffers buffers = new FlotsamHost.RecordingBuffers();
        renderer.method_3936(type.method_5883(new class_1937(true)), 0.0F, 0.0F, new class_4587(), buffers, 0xF000F0);
        // Lists for layers that were requested but never drawn into are dropped, so keySet holds
        // only textures that received geometry.
        buffers.vertices.values().removeIf(List::isEmpty);
        buffers.vertices.forEach((texture, vertices) -> {
            assertTrue(vertices.size() % 4 == 0);
            // Every vertex must lie within 0.75 of the origin on x and z, and within 0.55 on y,
            // with the entity drawn at the origin of a new pose stack.
            vertices.forEach(v -> assertTrue(Math.abs(v.x) <= 0.75 && Math.abs(v.z) <= 0.75 && Math.abs(v.y) <= 0.55, texture + " " + v));
            // Only the mod's own textures are checked as resources, at assets/raft_flotsam
            // followed by the texture path.
            if (texture.method_12836().equals("raft_flotsam")) {
                assertNotNull(ClientRenderTest.class.getResource("/assets/raft_flotsam/" + texture.method_12832()), texture.toString());
            }
        });
        return buffers.vertices;
    }
}
