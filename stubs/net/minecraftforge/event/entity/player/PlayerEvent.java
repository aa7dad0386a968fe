// Stand-in for Forge's PlayerEvent, not Forge's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    private final class_1657 player;

    public PlayerEvent(class_1657 player) {
        this.player = player;
    }

    public class_1657 getEntity() {
        return player;
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(class_1657 player) {
            super(player);
        }
    }
}
