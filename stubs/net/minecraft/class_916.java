// Stand-in for Minecraft's ItemEntityRenderer (class_916), not the game's code: the game draws the item's model here.
package net.minecraft;

public class class_916 extends class_897<class_1542> {
    public class_916(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.15F;
    }

    @Override
    public class_2960 method_3931(class_1542 entity) {
        return new class_2960("textures/atlas/blocks.png");
    }
}
