// Stand-in for Minecraft's PersistentStateManager (class_26), not the game's code: live states by name, loaded from
// or saved into the world's saved data.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class class_26 {
    public final Map<String, class_2487> saved;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Map<String, class_2487> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> supplier, String id) {
        return (T) loaded.computeIfAbsent(id, name -> saved.containsKey(name) ? reader.apply(saved.get(name)) : supplier.get());
    }

    // Host call: saves each dirty state, as the game does when it saves the world.
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                saved.put(id, state.method_75(new class_2487()));
                state.method_78(false);
            }
        });
    }
}
