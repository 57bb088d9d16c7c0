// Stand-in for Minecraft's ClickableWidget (class_339): a labelled box that the host clicks.
package net.minecraft;

public abstract class class_339 {
	public final int x, y, width, height;
	public class_2561 message;
	public boolean field_22763 = true;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	/** A click, or a drag ending, at this fraction of the widget's width. */
	public abstract void onClick(double fraction);
}
