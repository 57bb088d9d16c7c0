// Stand-in for Minecraft's Screen (class_437): a title and a list of widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all widgets in one list, and render passes each to the context's drawWidget, whereas
 * Minecraft's Screen calls each drawable's own render.
 */
public class class_437 {
	public final class_2561 title;
	public final List<class_339> children = new ArrayList<>();
	public class_310 field_22787;
	public int field_22789;
	public int field_22790;
	public class_327 field_22793;

	public class_437(class_2561 title) {
		this.title = title;
	}

	protected void method_25426() {
	}

	protected void method_37067() {
		children.clear();
	}

	protected <T extends class_339> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		for (class_339 widget : children) context.drawWidget(widget);
	}

	public boolean method_25421() {
		return true;
	}
}
