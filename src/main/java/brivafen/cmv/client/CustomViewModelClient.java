package brivafen.cmv.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import brivafen.cmv.client.config.ViewModelConfigScreen;
import brivafen.cmv.config.ViewModelConfig;

/**
 * Client-side initialization:
 * - Registers keybindings
 * - Registers the client tick event for key handling
 */
@Environment(EnvType.CLIENT)
public class CustomViewModelClient implements ClientModInitializer {

    // Identifier of the custom keybinding category
    public static final class_2960 KEY_CATEGORY_ID = class_2960.method_60654("custom-view-model:keys");

    // Keybinding for toggling mod on/off
    public static class_304 toggleKeyBinding;

    // Keybinding for opening config screen
    public static class_304 openConfigKeyBinding;

    /**
     * Registers both keybindings in one category, then a single end-of-tick handler that processes
     * them.
     */
    @Override
    public void onInitializeClient() {
        // Create the keybinding category
        class_304.class_11900 category = class_304.class_11900.method_74698(KEY_CATEGORY_ID);

        // Register keybindings using the category
        toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.customviewmodel.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V, // Default: V key
                category
        ));

        openConfigKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.customviewmodel.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O, // Default: O key
                category
        ));

        // Register tick event for keybinding handling
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Toggle mod on/off
            while (CustomViewModelClient.toggleKeyBinding.method_1436()) {
                // The loop body runs once for each true result, so each press reported in a tick
                // flips enabled again. Saving at once keeps the state without opening the screen.
                ViewModelConfig config = ViewModelConfig.getInstance();
                config.enabled = !config.enabled;
                ViewModelConfig.save();

                // Show notification
                if (client.field_1724 != null) {
                    class_2561 statusText = config.enabled
                            ? class_2561.method_43470("Enabled").method_27695(class_124.field_1060, class_124.field_1067)
                            : class_2561.method_43470("Disabled").method_27695(class_124.field_1061, class_124.field_1067);

                    class_2561 message = class_2561.method_43470("Custom View Model: ")
                            .method_27692(class_124.field_1065)
                            .method_10852(statusText);

                    client.field_1724.method_7353(message, true); // true = show in action bar
                }
            }

            // Open config screen
            while (CustomViewModelClient.openConfigKeyBinding.method_1436()) {
                // Does nothing if this screen is already open. Otherwise the current screen, which
                // may be null, becomes the parent that Done and Cancel return to.
                if (client.field_1755 == null || !(client.field_1755 instanceof ViewModelConfigScreen)) {
                    client.method_1507(new ViewModelConfigScreen(client.field_1755));
                }
            }
        });
    }
}
