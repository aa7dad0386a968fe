/*
 * Draws floating barrel and crate entities from hand-built quads instead of a model file.
 * method_3936 applies a bob and sway transform, then branches on the ModelType fixed at
 * construction. Crates become one textured box. Barrels are assembled from a curved side profile,
 * stave seams, metal bands, two caps, lid strips and a rope handle. Every shape ends in renderQuad
 * and vertex, which transform positions and normals by the current pose and take texture
 * coordinates from a Region. barrelRadiusAt repeats the side profile so the bands follow the
 * curved body.
 */
package com.zallelix.client.render;

import com.zallelix.ZalleLix;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renderer for flotsam barrel and crate entities.
 */
public final class FlotsamContainerRenderer extends class_897<class_1297> {
    /**
     * The barrel sheet supplies the seams, bands, strips and rope; the crate sheet supplies every
     * crate face.
     */
    private static final class_2960 BARREL_TEXTURE = ZalleLix.id("textures/entity/flotsam_barrel.png");
    private static final class_2960 CRATE_TEXTURE = ZalleLix.id("textures/entity/flotsam_crate.png");
    /**
     * Vanilla oak planks texture, used for the barrel sides and both caps.
     */
    private static final class_2960 OAK_PLANKS_TEXTURE =
            new class_2960("minecraft", "textures/block/oak_planks.png");

    /**
     * Pixel rectangles; with the default 32 by 32 sheet, BARREL_BAND maps to U 0.5 to 1.0 and V 0
     * to 0.25.
     */
    private static final Region BARREL_WOOD = new Region(0, 0, 16, 16);
    private static final Region BARREL_BAND = new Region(16, 0, 32, 8);
    private static final Region BARREL_LID = new Region(16, 8, 32, 16);
    private static final Region BARREL_ROPE = new Region(0, 16, 16, 24);
    private static final Region OAK_PLANKS = new Region(0, 0, 32, 32);
    private static final Region OAK_PLANKS_BARREL_SIDE = new Region(0, 0, 16, 16);
    /**
     * The crate sheet is 128 by 64: the sides read its left square (U 0 to 0.5) and the top and
     * bottom read its right square (U 0.5 to 1).
     */
    private static final Region CRATE_SIDE_FACE = new Region(0, 0, 64, 64, 128.0F, 64.0F);
    private static final Region CRATE_TOP_FACE = new Region(64, 0, 128, 64, 128.0F, 64.0F);

    /**
     * Bands sit this far outside the computed body radius, so they draw over the planks instead of
     * competing with them for depth.
     */
    private static final float BARREL_BAND_SURFACE_OFFSET = 0.008F;

    private final ModelType modelType;

    public FlotsamContainerRenderer(class_5617.class_5618 context, ModelType modelType) {
        super(context);
        this.modelType = modelType;
        // Inherited shadow radius: wider under the crate's square footprint than under the barrel.
        this.field_4673 = modelType == ModelType.CRATE ? 0.55F : 0.42F;
    }

    @Override
    public void method_3936(
            class_1297 entity,
            float entityYaw,
            float partialTick,
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight
    ) {
        // Everything up to the matching pop uses this pushed pose, so the bob and sway never reach
        // the name tag that the superclass draws afterwards.
        poseStack.method_22903();

        // Gentle bobbing, per-entity yaw and a slight sway while floating.
        float age = entity.field_6012 + partialTick;
        // Age includes the partial tick so the motion stays smooth between ticks; the bob swings
        // ±0.035 blocks, with one full cycle every 2π/0.12 ≈ 52 ticks.
        float bob = class_3532.method_15374(age * 0.12F) * 0.035F;
        // The yaw is fixed per entity from its id, not animated: id 10 gives 370 % 360 = 10
        // degrees, so neighbouring flotsam face different ways.
        float idleYaw = (entity.method_5628() * 37) % 360;

        poseStack.method_46416(0.0F, bob, 0.0F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(idleYaw));
        // The two sways use different rates (0.08 and 0.07) and amplitudes (2.5 and 1.75 degrees),
        // so the tilt drifts instead of repeating in step.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(age * 0.08F) * 2.5F));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(age * 0.07F) * 1.75F));

        if (modelType == ModelType.BARREL) {
            renderBarrel(poseStack, buffer, packedLight);
        } else {
            // The crate buffer is fetched with the texture from method_3931, so its render type
            // matches that lookup.
            renderCrate(poseStack, buffer.getBuffer(class_1921.method_23578(method_3931(entity))), packedLight);
        }

        poseStack.method_22909();

        // Keep the default name tag behavior.
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public class_2960 method_3931(class_1297 entity) {
        // Only the crate path takes its render type from here; the barrel path names its textures
        // directly.
        return modelType == ModelType.BARREL ? BARREL_TEXTURE : CRATE_TEXTURE;
    }

    // Layers may share one buffer, so each is fetched again right before it is written.
    private static void renderBarrel(class_4587 poseStack, class_4597 buffer, int packedLight) {
        // Draw order: plank sides first; then seams and four body bands over them; then plank
        // caps; then the lid band, lid strips and rope.
        renderBarrelSides(poseStack, buffer.getBuffer(class_1921.method_23578(OAK_PLANKS_TEXTURE)), packedLight);
        class_4588 detailConsumer = buffer.getBuffer(class_1921.method_23578(BARREL_TEXTURE));
        renderBarrelStaveSeams(poseStack, detailConsumer, packedLight);
        // The bands come in pairs mirrored about y = 0, with the outer pair slightly lighter;
        // barrelRadiusAt gives their radius, so they follow the bulge.
        renderBarrelBand(poseStack, detailConsumer, packedLight, 0.295F, 0.355F, 25, 31, 32);
        renderBarrelBand(poseStack, detailConsumer, packedLight, 0.155F, 0.215F, 24, 30, 31);
        renderBarrelBand(poseStack, detailConsumer, packedLight, -0.215F, -0.155F, 24, 30, 31);
        renderBarrelBand(poseStack, detailConsumer, packedLight, -0.355F, -0.295F, 25, 31, 32);

        class_4588 woodConsumer = buffer.getBuffer(class_1921.method_23578(OAK_PLANKS_TEXTURE));
        // The top cap sits at 0.382, above the body's top ring at 0.34. The bottom cap sits just
        // below the body at -0.462, with radius 0.30 to match the bottom ring.
        renderBarrelCap(poseStack, woodConsumer, packedLight, 0.382F, 0.34F, 0.0F, 1.0F, 0.0F, OAK_PLANKS, 232, 224, 205);
        renderBarrelCap(poseStack, woodConsumer, packedLight, -0.462F, 0.30F, 0.0F, -1.0F, 0.0F, OAK_PLANKS, 198, 188, 168);
        detailConsumer = buffer.getBuffer(class_1921.method_23578(BARREL_TEXTURE));
        // This band lies entirely above 0.34, where barrelRadiusAt clamps to 0.335. That makes it
        // a straight ring of radius 0.343, which wraps the edge of the 0.34 top cap.
        renderBarrelBand(poseStack, detailConsumer, packedLight, 0.345F, 0.405F, 28, 34, 34);

        // Two thin strips cross the lid at z = ±0.105; each is 0.42 long along x, with no
        // rotation.
        renderTopStrip(poseStack, detailConsumer, packedLight, 0.0F, 0.404F, -0.105F, 0.42F, 0.014F, 0.012F, 0.0F, BARREL_BAND, 108, 80, 47);
        renderTopStrip(poseStack, detailConsumer, packedLight, 0.0F, 0.404F, 0.105F, 0.42F, 0.014F, 0.012F, 0.0F, BARREL_BAND, 108, 80, 47);

        // Simple rope handle on the lid.
        renderCuboid(poseStack, detailConsumer, packedLight, -0.035F, 0.407F, -0.105F, 0.035F, 0.465F, -0.065F, BARREL_ROPE, 151, 124, 77);
        // The second post mirrors the first across z = 0; both rise from 0.407 to 0.465, so the
        // bar at 0.462 rests inside their tops.
        renderCuboid(poseStack, detailConsumer, packedLight, -0.035F, 0.407F, 0.065F, 0.035F, 0.465F, 0.105F, BARREL_ROPE, 151, 124, 77);
        // The bar is turned 90 degrees, so its length and thickness arguments land on the opposite
        // horizontal axes from the lid strips.
        renderTopStrip(poseStack, detailConsumer, packedLight, 0.0F, 0.462F, 0.0F, 0.085F, 0.245F, 0.045F, 90.0F, BARREL_ROPE, 174, 142, 88);
    }

    private static void renderBarrelSides(class_4587 poseStack, class_4588 consumer, int packedLight) {
        // Builds the body as a surface of revolution: 16 slices around, each split into three
        // bands between four heights. The radii bulge from 0.30 at the base to 0.43 at y 0.08,
        // then narrow to 0.335 at the top.
        int segments = 16;
        float[] y = {-0.46F, -0.30F, 0.08F, 0.34F};
        float[] radius = {0.30F, 0.405F, 0.43F, 0.335F};

        for (int i = 0; i < segments; i++) {
            float a0 = (float) (Math.PI * 2.0D * i / segments);
            float a1 = (float) (Math.PI * 2.0D * (i + 1) / segments);
            // Even and odd slices get different tints, so adjacent slices read as separate staves.
            int red = i % 2 == 0 ? 235 : 218;
            int green = i % 2 == 0 ? 226 : 210;
            int blue = i % 2 == 0 ? 205 : 190;

            for (int ring = 0; ring < y.length - 1; ring++) {
                // Each quad gets a horizontal unit normal at its slice's middle angle; the
                // profile's slope is ignored for lighting.
                renderQuad(
                        poseStack,
                        consumer,
                        packedLight,
                        x(a0, radius[ring]), y[ring], z(a0, radius[ring]),
                        x(a1, radius[ring]), y[ring], z(a1, radius[ring]),
                        x(a1, radius[ring + 1]), y[ring + 1], z(a1, radius[ring + 1]),
                        x(a0, radius[ring + 1]), y[ring + 1], z(a0, radius[ring + 1]),
                        x((a0 + a1) * 0.5F, 1.0F), 0.0F, z((a0 + a1) * 0.5F, 1.0F),
                        OAK_PLANKS_BARREL_SIDE,
                        red,
                        green,
                        blue
                );
            }
        }
    }

    private static void renderBarrelStaveSeams(class_4587 poseStack, class_4588 consumer, int packedLight) {
        // Seams are narrow dark quads, 0.024 radians wide, centred on each slice boundary. They
        // follow a profile slightly outside the sides (for example 0.439 against 0.43) and stop
        // short of both ends.
        int segments = 16;
        float[] y = {-0.405F, -0.30F, 0.08F, 0.315F};
        float[] radius = {0.315F, 0.414F, 0.439F, 0.35F};
        for (int i = 0; i < segments; i++) {
            float angle = (float) (Math.PI * 2.0D * i / segments);
            float a0 = angle - 0.012F;
            float a1 = angle + 0.012F;
            for (int ring = 0; ring < y.length - 1; ring++) {
                renderQuad(
                        poseStack,
                        consumer,
                        packedLight,
                        x(a0, radius[ring]), y[ring], z(a0, radius[ring]),
                        x(a1, radius[ring]), y[ring], z(a1, radius[ring]),
                        x(a1, radius[ring + 1]), y[ring + 1], z(a1, radius[ring + 1]),
                        x(a0, radius[ring + 1]), y[ring + 1], z(a0, radius[ring + 1]),
                        x(angle, 1.0F), 0.0F, z(angle, 1.0F),
                        BARREL_WOOD,
                        84,
                        60,
                        37
                );
            }
        }
    }

    private static void renderBarrelBand(
            class_4587 poseStack,
            class_4588 consumer,
            int packedLight,
            float minY,
            float maxY,
            int red,
            int green,
            int blue
    ) {
        int segments = 16;
        // Each edge radius comes from the same profile as the sides. For minY 0.295, the top piece
        // gives 0.43 + (0.335 − 0.43) × 0.215/0.26 ≈ 0.351, and the offset raises it to ≈ 0.359.
        float minRadius = barrelRadiusAt(minY) + BARREL_BAND_SURFACE_OFFSET;
        float maxRadius = barrelRadiusAt(maxY) + BARREL_BAND_SURFACE_OFFSET;
        for (int i = 0; i < segments; i++) {
            float a0 = (float) (Math.PI * 2.0D * i / segments);
            float a1 = (float) (Math.PI * 2.0D * (i + 1) / segments);
            // The two edges can have different radii, so a band on a sloping part of the body
            // becomes a cone section rather than a cylinder.
            renderQuad(
                    poseStack,
                    consumer,
                    packedLight,
                    x(a0, minRadius), minY, z(a0, minRadius),
                    x(a1, minRadius), minY, z(a1, minRadius),
                    x(a1, maxRadius), maxY, z(a1, maxRadius),
                    x(a0, maxRadius), maxY, z(a0, maxRadius),
                    x((a0 + a1) * 0.5F, 1.0F), 0.0F, z((a0 + a1) * 0.5F, 1.0F),
                    BARREL_BAND,
                    red,
                    green,
                    blue
            );
        }
    }

    private static void renderCrate(class_4587 poseStack, class_4588 consumer, int packedLight) {
        // A 1 by 0.96 by 1 box centred on the origin, with its top at 0.48.
        renderCrateCube(poseStack, consumer, packedLight, -0.50F, -0.48F, -0.50F, 0.50F, 0.48F, 0.50F);
    }

    private static void renderCrateCube(
            class_4587 poseStack,
            class_4588 consumer,
            int light,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ
    ) {
        // The four side faces use the side square and the top and bottom use the top square. Each
        // side face lists minY before maxY, matching renderQuad's corner order, so the image
        // stands upright.
        renderQuad(poseStack, consumer, light, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, 0.0F, 0.0F, -1.0F, CRATE_SIDE_FACE, 255, 255, 255);
        renderQuad(poseStack, consumer, light, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, minX, minY, maxZ, 0.0F, 0.0F, 1.0F, CRATE_SIDE_FACE, 255, 255, 255);
        renderQuad(poseStack, consumer, light, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, minX, minY, minZ, -1.0F, 0.0F, 0.0F, CRATE_SIDE_FACE, 255, 255, 255);
        renderQuad(poseStack, consumer, light, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, 1.0F, 0.0F, 0.0F, CRATE_SIDE_FACE, 255, 255, 255);
        renderQuad(poseStack, consumer, light, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, 0.0F, 1.0F, 0.0F, CRATE_TOP_FACE, 255, 255, 255);
        renderQuad(poseStack, consumer, light, minX, minY, maxZ, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, 0.0F, -1.0F, 0.0F, CRATE_TOP_FACE, 255, 255, 255);
    }

    private static void renderFrontStrip(
            class_4587 poseStack,
            class_4588 consumer,
            int light,
            float centerX,
            float centerY,
            float z,
            float length,
            float thickness,
            float angle,
            Region region,
            int red,
            int green,
            int blue
    ) {
        poseStack.method_22903();
        poseStack.method_46416(centerX, centerY, z);
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(angle));
        renderCuboid(poseStack, consumer, light, -length * 0.5F, -thickness * 0.5F, -0.015F, length * 0.5F, thickness * 0.5F, 0.015F, region, red, green, blue);
        poseStack.method_22909();
    }

    /**
     * Places a box whose base sits at y, centred on centerX and centerZ and rotated by angle
     * degrees about the vertical. Length runs along its local X and thickness along its local Z.
     * The push and pop keep the transform from leaking into later shapes.
     */
    private static void renderTopStrip(
            class_4587 poseStack,
            class_4588 consumer,
            int light,
            float centerX,
            float y,
            float centerZ,
            float length,
            float thickness,
            float height,
            float angle,
            Region region,
            int red,
            int green,
            int blue
    ) {
        poseStack.method_22903();
        poseStack.method_46416(centerX, y, centerZ);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(angle));
        renderCuboid(poseStack, consumer, light, -length * 0.5F, 0.0F, -thickness * 0.5F, length * 0.5F, height, thickness * 0.5F, region, red, green, blue);
        poseStack.method_22909();
    }

    private static void renderSideStrip(
            class_4587 poseStack,
            class_4588 consumer,
            int light,
            float x,
            float centerY,
            float centerZ,
            float length,
            float thickness,
            float angle,
            Region region,
            int red,
            int green,
            int blue
    ) {
        poseStack.method_22903();
        poseStack.method_46416(x, centerY, centerZ);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(angle));
        renderCuboid(poseStack, consumer, light, -0.015F, -thickness * 0.5F, -length * 0.5F, 0.015F, thickness * 0.5F, length * 0.5F, region, red, green, blue);
        poseStack.method_22909();
    }

    /**
     * Builds a 16-slice disc as a fan. Each quad repeats the centre as its first and fourth
     * vertex, so it collapses to a triangle from the centre to two rim points. The caller passes
     * the normal because the top faces +Y and the bottom faces −Y.
     */
    private static void renderBarrelCap(class_4587 poseStack, class_4588 consumer, int light, float y, float radius, float normalX, float normalY, float normalZ, Region region, int red, int green, int blue) {
        int segments = 16;
        for (int i = 0; i < segments; i++) {
            float a0 = (float) (Math.PI * 2.0D * i / segments);
            float a1 = (float) (Math.PI * 2.0D * (i + 1) / segments);
            renderQuad(
                    poseStack,
                    consumer,
                    light,
                    0.0F, y, 0.0F,
                    x(a0, radius), y, z(a0, radius),
                    x(a1, radius), y, z(a1, radius),
                    0.0F, y, 0.0F,
                    normalX,
                    normalY,
                    normalZ,
                    region,
                    red,
                    green,
                    blue
            );
        }
    }

    /**
     * Draws a box aligned to the current pose: six quads with outward face normals, all sharing
     * one texture region and one tint. renderTopStrip calls it after translating and rotating.
     */
    private static void renderCuboid(class_4587 poseStack, class_4588 consumer, int light, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, Region region, int red, int green, int blue) {
        renderQuad(poseStack, consumer, light, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, 0.0F, 0.0F, -1.0F, region, red, green, blue);
        renderQuad(poseStack, consumer, light, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, minX, minY, maxZ, 0.0F, 0.0F, 1.0F, region, red, green, blue);
        renderQuad(poseStack, consumer, light, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, minX, minY, minZ, -1.0F, 0.0F, 0.0F, region, red, green, blue);
        renderQuad(poseStack, consumer, light, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, 1.0F, 0.0F, 0.0F, region, red, green, blue);
        renderQuad(poseStack, consumer, light, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, 0.0F, 1.0F, 0.0F, region, red, green, blue);
        renderQuad(poseStack, consumer, light, minX, minY, maxZ, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, 0.0F, -1.0F, 0.0F, region, red, green, blue);
    }

    private static void renderQuad(
            class_4587 poseStack,
            class_4588 consumer,
            int light,
            float x1,
            float y1,
            float z1,
            float x2,
            float y2,
            float z2,
            float x3,
            float y3,
            float z3,
            float x4,
            float y4,
            float z4,
            float normalX,
            float normalY,
            float normalZ,
            Region region,
            int red,
            int green,
            int blue
    ) {
        // Reads the top pose; its position matrix moves the vertices and its normal matrix rotates
        // the normals, so every transform pushed by callers applies.
        class_4587.class_4665 pose = poseStack.method_23760();
        Matrix4f matrix = pose.method_23761();
        Matrix3f normal = pose.method_23762();

        // The corner order fixes the mapping: vertex 1 gets the region's bottom-left (minU, maxV),
        // vertex 2 its top-left, vertex 3 its top-right and vertex 4 its bottom-right. Callers
        // list corners in that order.
        vertex(consumer, matrix, normal, x1, y1, z1, region.minU(), region.maxV(), red, green, blue, light, normalX, normalY, normalZ);
        vertex(consumer, matrix, normal, x2, y2, z2, region.minU(), region.minV(), red, green, blue, light, normalX, normalY, normalZ);
        vertex(consumer, matrix, normal, x3, y3, z3, region.maxU(), region.minV(), red, green, blue, light, normalX, normalY, normalZ);
        vertex(consumer, matrix, normal, x4, y4, z4, region.maxU(), region.maxV(), red, green, blue, light, normalX, normalY, normalZ);
    }

    private static void vertex(
            class_4588 consumer,
            Matrix4f matrix,
            Matrix3f normal,
            float x,
            float y,
            float z,
            float u,
            float v,
            int red,
            int green,
            int blue,
            int light,
            float normalX,
            float normalY,
            float normalZ
    ) {
        // Each vertex is fully opaque and uses the default overlay constant and the caller's
        // packed light; the final call ends the vertex.
        consumer.method_22918(matrix, x, y, z)
                .method_1336(red, green, blue, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(normal, normalX, normalY, normalZ)
                .method_1344();
    }

    /**
     * x and z place a point on a horizontal circle: angle 0 lies on +X and a quarter turn lies on
     * +Z.
     */
    private static float x(float angle, float radius) {
        return class_3532.method_15362(angle) * radius;
    }

    private static float z(float angle, float radius) {
        return class_3532.method_15374(angle) * radius;
    }

    /**
     * Mirrors the heights and radii of renderBarrelSides as three linear pieces. If that profile
     * changes, copy the change here, or the bands will float off the body or sink into it.
     */
    private static float barrelRadiusAt(float y) {
        if (y <= -0.30F) {
            return lerpClamped(y, -0.46F, -0.30F, 0.30F, 0.405F);
        }
        if (y <= 0.08F) {
            return lerpClamped(y, -0.30F, 0.08F, 0.405F, 0.43F);
        }
        return lerpClamped(y, 0.08F, 0.34F, 0.43F, 0.335F);
    }

    private static float lerpClamped(float value, float minValue, float maxValue, float minResult, float maxResult) {
        // The clamp to 0..1 makes heights outside a piece return that piece's end radius instead
        // of extrapolating, as with the lid band above 0.34.
        float amount = class_3532.method_15363((value - minValue) / (maxValue - minValue), 0.0F, 1.0F);
        return class_3532.method_16439(amount, minResult, maxResult);
    }

    /**
     * Chosen once per renderer instance; method_3936 and method_3931 both branch on it.
     */
    public enum ModelType {
        BARREL,
        CRATE
    }

    /**
     * Converts pixel bounds to 0–1 texture coordinates by dividing by the sheet size; the
     * four-argument constructor assumes a 32 by 32 sheet.
     */
    private record Region(int u0, int v0, int u1, int v1, float textureWidth, float textureHeight) {
        Region(int u0, int v0, int u1, int v1) {
            this(u0, v0, u1, v1, 32.0F, 32.0F);
        }

        float minU() {
            return u0 / textureWidth;
        }

        float minV() {
            return v0 / textureHeight;
        }

        float maxU() {
            return u1 / textureWidth;
        }

        float maxV() {
            return v1 / textureHeight;
        }
    }

}
