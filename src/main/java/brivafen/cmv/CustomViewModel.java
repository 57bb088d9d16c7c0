package brivafen.cmv;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import brivafen.cmv.config.ViewModelConfig;

/**
 * Custom View Model - Common initializer.
 *
 * This mod allows customizing the position, rotation, and scale
 * of the first-person view model for both main hand and off hand.
 */
public class CustomViewModel implements ModInitializer {

	/**
	 * Used as the logger name and as the namespace in id().
	 */
	public static final String MOD_ID = "custom-view-model";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Config is loaded at common init, so it is in place before the client initializer registers
	 * key handlers that read and toggle it.
	 */
	@Override
	public void onInitialize() {
		// Load configuration
		ViewModelConfig.load();

		LOGGER.info("Custom View Model initialized.");
	}

	/** Convenience method for creating Identifiers with this mod's namespace. */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
