// Stand-in for Forge's EntityRenderersEvent, not Forge's code.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        // What was registered, for the client host to make the renderers with.
        public final Map<class_1299<?>, class_5617<?>> renderers = new HashMap<>();

        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> type, class_5617<T> factory) {
            renderers.put(type, factory);
        }
    }
}
