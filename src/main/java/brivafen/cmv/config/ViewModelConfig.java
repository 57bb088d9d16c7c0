package brivafen.cmv.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;

import brivafen.cmv.CustomViewModel;

public class ViewModelConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("custom-view-model.json").toFile();

    /**
     * Replaced wholesale by load, so callers should fetch it through getInstance rather than keep
     * a reference.
     */
    private static ViewModelConfig INSTANCE = new ViewModelConfig();

    public boolean enabled = true;
    public boolean splitHands = false;
    public boolean mirrorOffhandX = true; // If true, the offhand uses the main hand config mirrored (X position, yaw and roll negated).
    public HandConfig mainHand = new HandConfig();
    public HandConfig offHand = new HandConfig();

    public static ViewModelConfig getInstance() {
        return INSTANCE;
    }

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Returns null for an empty file, which falls through to writing defaults.
                ViewModelConfig loaded = GSON.fromJson(reader, ViewModelConfig.class);
                if (loaded != null) {
                    // Hands written as null in the file would come back null, and the renderer
                    // would then skip them.
                    INSTANCE = loaded;
                    // Initialize sub-objects if missing in the loaded configuration.
                    if (INSTANCE.mainHand == null) INSTANCE.mainHand = new HandConfig();
                    if (INSTANCE.offHand == null) INSTANCE.offHand = new HandConfig();
                    CustomViewModel.LOGGER.info("Successfully loaded Custom View Model config.");
                    return;
                }
            } catch (Exception e) {
                // A malformed file is overwritten with defaults by the save below.
                CustomViewModel.LOGGER.error("Failed to load Custom View Model config, creating default", e);
            }
        }
        // Save default configuration if the file is missing, empty or could not be read
        INSTANCE = new ViewModelConfig();
        save();
    }

    public static void save() {
        try {
            if (!CONFIG_FILE.getParentFile().exists()) {
                CONFIG_FILE.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            CustomViewModel.LOGGER.error("Failed to save Custom View Model config", e);
        }
    }

    /**
     * Never returns null while mainHand and offHand are set.
     */
    public HandConfig getHandConfig(class_1268 hand) {
        if (splitHands) {
            return hand == class_1268.field_5808 ? mainHand : offHand;
        }
        if (hand == class_1268.field_5808) {
            return mainHand;
        }
        if (mirrorOffhandX) {
            // Return a mirrored version of the main hand configuration.
            HandConfig mirrored = new HandConfig();
            // A new object on each call, so edits to it are not kept. Example: posX 0.3 and yaw 15
            // become -0.3 and -15. Pitch, Y, Z and scale are unchanged.
            mirrored.copyFrom(mainHand);
            mirrored.posX = -mainHand.posX;
            mirrored.rotYaw = -mainHand.rotYaw;
            mirrored.rotRoll = -mainHand.rotRoll;
            return mirrored;
        }

        // If splitHands is false and mirrorOffhandX is false, use the same configuration for both hands.
        return mainHand;
    }

    /**
     * Resets the existing hand objects in place, so references to mainHand or offHand stay valid.
     */
    public void resetAll() {
        enabled = true;
        splitHands = false;
        mirrorOffhandX = true;
        mainHand.reset();
        offHand.reset();
    }

    /** Copies every setting into this object in place, as resetAll does. */
    public void copyFrom(ViewModelConfig other) {
        enabled = other.enabled;
        splitHands = other.splitHands;
        mirrorOffhandX = other.mirrorOffhandX;
        mainHand.copyFrom(other.mainHand);
        offHand.copyFrom(other.offHand);
    }
}
