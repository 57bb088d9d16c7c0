// Stand-in for Minecraft's HeldItemRenderer (class_759): submits the item at the current pose; the host's
// mixins injected at HEAD and TAIL run around that body.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_759 {
	public void method_3228(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_11659 queue, int light) {
		Object[] args = {player, tickProgress, pitch, hand, swingProgress, item, equipProgress, matrices, queue, light};
		Main.runInjections(class_759.class, "method_3228", "HEAD", args);
		queue.submitItem(item, matrices.stack.peek());
		Main.runInjections(class_759.class, "method_3228", "TAIL", args);
	}
}
