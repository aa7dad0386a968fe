// Stand-in for Architectury API's NetworkManager, not Architectury's code: the packet that adds an entity on clients.
package dev.architectury.networking;

import dev.architectury.extensions.network.EntitySpawnExtension;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;

public final class NetworkManager {
    public static class_2596<class_2602> createAddEntityPacket(class_1297 entity) {
        class_2540 buf = new class_2540();
        if (entity instanceof EntitySpawnExtension extension) {
            extension.saveAdditionalSpawnData(buf);
        }
        return new SpawnPacket(entity.method_5864(), entity.method_19538(), buf);
    }

    public record SpawnPacket(class_1299<?> type, class_243 position, class_2540 buf) implements class_2596<class_2602> {
        // On the client: makes the entity in the client's world and hands it its spawn data.
        public class_1297 spawn(class_1937 clientWorld) {
            class_1297 entity = type.method_5883(clientWorld);
            entity.method_5814(position.field_1352, position.field_1351, position.field_1350);
            if (entity instanceof EntitySpawnExtension extension) {
                extension.loadAdditionalSpawnData(buf);
            }
            return entity;
        }
    }
}
