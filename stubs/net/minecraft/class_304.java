// Stand-in for Minecraft's KeyBinding (class_304): counts presses not yet taken.
package net.minecraft;

public class class_304 {
	public final String translationKey;
	public final int code;
	public final class_11900 category;
	public int timesPressed;

	/**
	 * The key type is ignored here; Minecraft builds the bound key from type and code.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/** Stand-in for KeyBinding.Category. */
	public static final class class_11900 {
		public final String translationKey;

		private class_11900(String translationKey) {
			this.translationKey = translationKey;
		}

		public static class_11900 method_74698(class_2960 id) {
			return new class_11900("key.category." + id.namespace + "." + id.path);
		}
	}
}
