// Stand-in for Minecraft's SliderWidget (class_357): a value from 0 to 1 set by dragging.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(x, y, width, height, message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	public void onClick(double fraction) {
		double old = field_22753;
		field_22753 = Math.max(0.0, Math.min(1.0, fraction));
		if (old != field_22753) method_25344();
		method_25346();
	}
}
