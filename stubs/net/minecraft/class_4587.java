// Stand-in for Minecraft's MatrixStack (class_4587), not the game's code: JOML position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().method_23761()), new Matrix3f(stack.peek().method_23762())));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().method_23761().translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().method_23761().rotate(rotation);
        stack.peek().method_23762().rotate(rotation);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public record class_4665(Matrix4f method_23761, Matrix3f method_23762) {
    }
}
