// Stand-in for Minecraft's FluidState (class_3610), not the game's code.
package net.minecraft;

public record class_3610(class_3611 fluid) {
    public boolean method_15767(class_6862<class_3611> tag) {
        return fluid.tags().contains(tag);
    }

    public boolean method_39360(class_3611 other) {
        return fluid == other;
    }
}
