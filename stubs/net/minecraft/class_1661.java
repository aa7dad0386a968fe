// Stand-in for Minecraft's PlayerInventory (class_1661), not the game's code: 36 slots of up to 64.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    // Tops up stacks of the same item first, then fills empty slots; false when some of the stack is left over.
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 0 ? slot.method_7960() || slot.method_7909() != stack.method_7909() : !slot.method_7960()) {
                    continue;
                }
                if (slot.method_7960()) {
                    slot = new class_1799(stack.method_7909(), 0);
                    field_7547.set(i, slot);
                }
                int moved = Math.min(stack.method_7947(), 64 - slot.method_7947());
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        return stack.method_7960();
    }
}
