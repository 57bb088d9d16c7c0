// Stand-in for Minecraft's MinecraftClient (class_310): a player, the current screen and a 480 x 270 window.
package net.minecraft;

public class class_310 {
	public class_746 field_1724 = new class_746();
	public class_437 field_1755;

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		System.out.println("screen: " + (screen == null ? "none" : screen.title));
		if (screen == null) return;
		screen.field_22787 = this;
		screen.field_22789 = 480;
		screen.field_22790 = 270;
		screen.field_22793 = new class_327();
		screen.method_25426();
	}
}
