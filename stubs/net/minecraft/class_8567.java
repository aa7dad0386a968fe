// Stand-in for Minecraft's LootContextParameterSet (class_8567), not the game's code: the stand-in's tables read no
// parameters.
package net.minecraft;

public final class class_8567 {
    public static final class class_8568 {
        public class_8568(class_3218 world) {
        }

        /**
         * Ignores the type and checks no required parameters, unlike Minecraft, which throws when
         * one is missing.
         */
        public class_8567 method_51875(class_176 type) {
            return new class_8567();
        }
    }
}
