/*
 * Drives the configuration screen with typed commands through Game.run, then checks what the
 * client printed for widgets and text and what Game.saved reads back from the file. Each test
 * starts with the file deleted, so the session's start writes defaults first. A click presses at
 * fraction 0.5 and a slide at its typed fraction, and the slider numbers expected below follow
 * from those fractions.
 */
package brivafen.cmv.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brivafen.cmv.config.ViewModelConfig;

class ConfigScreenTest {
    @BeforeEach
    void startFromDefaults() throws IOException {
        Files.deleteIfExists(Game.CONFIG);
    }

    /** Typed commands; after the first one the file is changed behind the screen's back. */
    private static BufferedReader withFileDisabledAfterFirstCommand(String... commands) {
        // Counts readLine calls. The second call overwrites the file with enabled false before it
        // hands out the second command, so that command runs against a file the screen did not
        // write.
        return new BufferedReader(new StringReader(String.join("\n", commands))) {
            private int read;

            @Override
            public String readLine() throws IOException {
                if (read++ == 1) Files.writeString(Game.CONFIG, "{\"enabled\": false}");
                return super.readLine();
            }
        };
    }

    @Test
    void handSlidersShowAndSaveValuesOfTheOpenTab() throws Exception {
        String printed = Game.run("key O", "click Off Hand", "slide Pos X 0.75", "slide Rot Yaw 0.25", "slide Scale Y 0", "draw");

        // Fractions 0.75, 0.25 and 0 are expected to give Pos X 1.50, Rot Yaw -90 and Scale Y
        // 0.05. The chosen tab's button is expected to turn inactive and gain a '> ' prefix.
        assertTrue(printed.contains("widget \"> Off Hand\" at 16,74 size 110x22 inactive"), printed);
        assertTrue(printed.contains("widget \"Pos X: 1.50\""));
        assertTrue(printed.contains("widget \"Rot Yaw (Y): -90.00\""));
        assertTrue(printed.contains("widget \"Scale Y: 0.05\""));
        ViewModelConfig saved = Game.saved();
        assertEquals(1.5f, saved.offHand.posX);
        assertEquals(-90f, saved.offHand.rotYaw);
        assertEquals(0.05f, saved.offHand.scaleY);
        // The main hand stays at 0, so the sliders wrote only the open tab's hand.
        assertEquals(0f, saved.mainHand.posX);
    }

    @Test
    void uniformScaleSetsAllAxesAndResetTouchesOnlyItsHand() throws Exception {
        String printed = Game.run("key O", "click Off Hand", "slide Pos X 1", "click Main Hand", "slide Pos X 0",
                "slide Uniform Scale 1", "draw", "click Reset Main Hand Values");

        for (String axis : new String[] {"X", "Y", "Z"}) assertTrue(printed.contains("widget \"Scale " + axis + ": 3.00\""), printed);
        ViewModelConfig saved = Game.saved();
        // Reset Main Hand Values brought the main hand back to its defaults, while the off hand
        // kept the 3 from its slide at fraction 1.
        assertEquals(0f, saved.mainHand.posX);
        assertEquals(1f, saved.mainHand.scaleZ);
        assertEquals(3f, saved.offHand.posX);
    }

    @Test
    void settingsTogglesSaveAndMirrorIsInactiveWhileHandsAreSplit() throws Exception {
        String printed = Game.run("key O", "click Settings", "click Mod Status", "click Split Hands", "click Mirror",
                "click Split Hands", "click Mirror");

        // The first Mirror click comes while hands are split, so the client prints this inactive
        // line instead of clicking. The second click, after hands are joined again, turns
        // mirroring off.
        assertTrue(printed.contains("Mirror Offhand X: ON is inactive"), printed);
        ViewModelConfig saved = Game.saved();
        assertFalse(saved.enabled);
        assertFalse(saved.splitHands);
        assertFalse(saved.mirrorOffhandX);
    }

    @Test
    void bottomRowSavesRevertsOrResetsAll() throws Exception {
        Game.run(withFileDisabledAfterFirstCommand("key O", "click Done & Save"));
        // Done & Save came after the file was set to disabled, so true here means the screen wrote
        // its own values over the file.
        assertTrue(Game.saved().enabled);

        String printed = Game.run("key O", "slide Pos X 1", "click Settings", "click Mod Status", "click Cancel", "key O", "draw");
        // Cancel undid both the slide and the Mod Status toggle, on the reopened screen and in the
        // file.
        assertTrue(printed.contains("widget \"Pos X: 0.00\"") && printed.contains("MOD: ENABLED"), printed);
        assertEquals(0f, Game.saved().mainHand.posX);

        Game.run("key O", "slide Pos X 1", "click Settings", "click Split Hands", "click Reset All");
        ViewModelConfig saved = Game.saved();
        assertTrue(saved.enabled);
        assertFalse(saved.splitHands);
        assertEquals(0f, saved.mainHand.posX);
    }

    @Test
    void drawShowsTitleSectionOffHandHintAndStatus() throws Exception {
        String hint = "text \"Enable 'Split Hands' in Settings for independent Off Hand control.\" at 144,230 #FFFF5555";
        String printed = Game.run("key O", "click Off Hand", "draw", "click Settings", "click Mod Status", "click Split Hands",
                "click Off Hand", "draw");

        // Centred text uses 6 px per character on a 480 px screen: 'Custom View Model' is 102 px
        // wide, so it starts at 240 - 51 = 189.
        assertTrue(printed.contains("text \"Custom View Model\" at 189,14 #FFFFFFFF\ntext \"Configuration\" at 201,26 #FFAAAAAA\n"
                + "text \"Off Hand\" at 144,36 #FFFFD700\n" + hint + "\ntext \"MOD: ENABLED\" at 392,246 #FF55FF55\n"), printed);
        assertEquals(printed.indexOf(hint), printed.lastIndexOf(hint));
        // Both status texts end at x 464: 'MOD: ENABLED' is 72 px from 392 and 'MOD: DISABLED' is
        // 78 px from 386.
        assertTrue(printed.contains("text \"MOD: DISABLED\" at 386,246 #FFFF5555\n"));
    }
}
