// Stand-in for Minecraft's MutableText (class_5250): a literal with appended texts; formatting is not kept.
package net.minecraft;

public class class_5250 implements class_2561 {
	private final StringBuilder text;

	class_5250(String literal) {
		text = new StringBuilder(literal);
	}

	public class_5250 method_27695(class_124... formattings) {
		return this;
	}

	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	public class_5250 method_10852(class_2561 sibling) {
		text.append(sibling);
		return this;
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
