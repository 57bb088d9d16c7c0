// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): keeps the pose each item is submitted with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_11659 {
	public final List<Matrix4f> submittedPoses = new ArrayList<>();

	public void submitItem(class_1799 stack, Matrix4f pose) {
		submittedPoses.add(new Matrix4f(pose));
	}
}
