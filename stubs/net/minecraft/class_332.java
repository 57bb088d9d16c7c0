// Stand-in for Minecraft's DrawContext (class_332): prints what is drawn; a colour with alpha 0 draws nothing.
package net.minecraft;

public class class_332 {
	private static boolean visible(int color) {
		return (color >>> 24) != 0;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		if (visible(color)) System.out.printf("fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, color);
	}

	public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
		method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
	}

	/**
	 * The shadow flag is ignored; Minecraft draws a shadow when it is true.
	 */
	public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		if (visible(color)) System.out.printf("text \"%s\" at %d,%d #%08X%n", text, x, y, color);
	}

	void drawWidget(class_339 widget) {
		System.out.printf("widget \"%s\" at %d,%d size %dx%d %s%n", widget.message, widget.x, widget.y,
				widget.width, widget.height, widget.field_22763 ? "active" : "inactive");
	}
}
