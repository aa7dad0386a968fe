// Stand-in for Minecraft's PacketByteBuf (class_2540), not the game's code: what is written is read back in order.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public final class class_2540 {
    private final Deque<class_2487> written = new ArrayDeque<>();

    public class_2540 method_10793(class_1799 stack) {
        written.add(stack.method_7953(new class_2487()));
        return this;
    }

    public class_1799 method_10819() {
        return class_1799.method_7915(written.poll());
    }
}
