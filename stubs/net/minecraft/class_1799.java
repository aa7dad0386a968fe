// Stand-in for Minecraft's ItemStack (class_1799), not the game's code.
package net.minecraft;

/**
 * Unlike Minecraft's ItemStack, the empty stack holds a null item rather than air, and method_7972
 * copies only item and count.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public class_2487 method_7953(class_2487 tag) {
        tag.method_10582("id", String.valueOf(class_2378.of(class_7924.field_41197).method_10221(item)));
        tag.method_10544("Count", count);
        return tag;
    }

    public static class_1799 method_7915(class_2487 tag) {
        class_1792 item = class_2378.of(class_7924.field_41197).method_10223(new class_2960(tag.method_10558("id")));
        return new class_1799(item, (int) tag.method_10537("Count"));
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
