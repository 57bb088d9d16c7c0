/*
 * Tests ViewModelConfig directly: which HandConfig getHandConfig gives for each hand under the
 * split and mirror flags, and how load treats missing, empty, malformed and partial files. It also
 * checks that save and load round-trip and that resetAll restores defaults in place. The load and
 * save tests share the single instance and the file under the working directory, so each one sets
 * up the state it checks.
 */
package brivafen.cmv.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1268;

import org.junit.jupiter.api.Test;

/** Runs with target/game as the working directory, so the file is target/game/config/custom-view-model.json. */
class ViewModelConfigTest {
    private static final Path FILE = Path.of("config", "custom-view-model.json");

    /**
     * Lists the nine values in a fixed order, so one array assertion compares a whole hand.
     */
    private static float[] values(HandConfig hand) {
        return new float[] {hand.posX, hand.posY, hand.posZ, hand.rotPitch, hand.rotYaw, hand.rotRoll, hand.scaleX, hand.scaleY, hand.scaleZ};
    }

    @Test
    void splitHandsGiveEachHandItsOwnConfig() {
        ViewModelConfig config = new ViewModelConfig();
        config.splitHands = true;
        // With split hands, field_5808 gives mainHand and field_5810 gives offHand, each the very
        // object rather than a copy.
        assertSame(config.mainHand, config.getHandConfig(class_1268.field_5808));
        assertSame(config.offHand, config.getHandConfig(class_1268.field_5810));
    }

    @Test
    void unsplitOffHandMirrorsTheMainHandOrSharesItWhenMirroringIsOff() {
        ViewModelConfig config = new ViewModelConfig();
        HandConfig main = config.mainHand;
        main.posX = 0.3f; main.posY = 0.1f; main.posZ = -0.2f;
        main.rotPitch = 10; main.rotYaw = 15; main.rotRoll = 20;
        main.scaleX = 2; main.scaleY = 3; main.scaleZ = 4;

        HandConfig mirrored = config.getHandConfig(class_1268.field_5810);
        // The mirrored off hand is a new object with posX, rotYaw and rotRoll negated (0.3 to
        // -0.3, 15 to -15, 20 to -20) and the rest copied. The main hand keeps its own values.
        assertNotSame(main, mirrored);
        assertArrayEquals(new float[] {-0.3f, 0.1f, -0.2f, 10, -15, -20, 2, 3, 4}, values(mirrored));
        assertArrayEquals(new float[] {0.3f, 0.1f, -0.2f, 10, 15, 20, 2, 3, 4}, values(main));
        assertSame(main, config.getHandConfig(class_1268.field_5808));

        config.mirrorOffhandX = false;
        // Without mirroring, the off hand of joined hands is the main hand object itself.
        assertSame(main, config.getHandConfig(class_1268.field_5810));
    }

    @Test
    void loadWritesDefaultsForAMissingEmptyOrMalformedFile() throws IOException {
        // null means no file at all. Each case, including the truncated JSON, must end with
        // enabled true and defaults written back.
        for (String content : new String[] {null, "", "{ \"enabled\": fals"}) {
            Files.createDirectories(FILE.getParent());
            Files.deleteIfExists(FILE);
            if (content != null) Files.writeString(FILE, content);
            // Set to false first, so the later true can only come from load.
            ViewModelConfig.getInstance().enabled = false;

            ViewModelConfig.load();

            assertTrue(ViewModelConfig.getInstance().enabled);
            assertTrue(Files.readString(FILE).contains("\"enabled\": true"), "defaults written for " + content);
        }
    }

    @Test
    void loadKeepsFileValuesAndGivesNullOrPartialHandsDefaults() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"enabled\": false, \"mainHand\": null, \"offHand\": {\"posX\": 1.5}}");

        ViewModelConfig.load();

        ViewModelConfig config = ViewModelConfig.getInstance();
        assertFalse(config.enabled);
        // A null mainHand becomes a full default hand. The partial offHand keeps posX 1.5, while
        // scaleY keeps its default of 1.
        assertArrayEquals(values(new HandConfig()), values(config.mainHand));
        assertEquals(1.5f, config.offHand.posX);
        assertEquals(1.0f, config.offHand.scaleY);
    }

    @Test
    void saveThenLoadGivesBackTheSavedValues() {
        ViewModelConfig config = ViewModelConfig.getInstance();
        config.splitHands = true;
        config.offHand.rotYaw = 45;
        ViewModelConfig.save();
        // Changed after the save, so the 45 read next can only come from the file.
        config.offHand.rotYaw = 0;

        ViewModelConfig.load();

        assertTrue(ViewModelConfig.getInstance().splitHands);
        assertEquals(45, ViewModelConfig.getInstance().offHand.rotYaw);
    }

    @Test
    void resetAllRestoresDefaultsInTheSameHandObjects() {
        ViewModelConfig config = new ViewModelConfig();
        HandConfig main = config.mainHand;
        HandConfig off = config.offHand;
        config.enabled = false;
        config.splitHands = true;
        config.mirrorOffhandX = false;
        main.posX = 1;
        off.scaleZ = 2;

        config.resetAll();

        // resetAll keeps the same hand objects, so references taken before it, like main and off,
        // see the defaults.
        assertSame(main, config.mainHand);
        assertSame(off, config.offHand);
        assertTrue(config.enabled);
        assertFalse(config.splitHands);
        assertTrue(config.mirrorOffhandX);
        assertArrayEquals(values(new HandConfig()), values(main));
        assertArrayEquals(values(new HandConfig()), values(off));
    }
}
