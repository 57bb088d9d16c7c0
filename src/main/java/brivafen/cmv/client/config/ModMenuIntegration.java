package brivafen.cmv.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * ModMenu integration - provides configuration screen factory.
 * This class is referenced by the "modmenu" entrypoint in fabric.mod.json.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The constructor reference takes ModMenu's current screen as the parent, so Done and
		// Cancel return there.
		return ViewModelConfigScreen::new;
	}
}
