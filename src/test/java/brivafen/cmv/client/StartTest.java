/*
 * Checks start-up and the two key bindings over sessions run through Game.run. Start creates the
 * settings file with defaults or reads it, V toggles the mod and saves it, and O opens the
 * configuration screen.
 */
package brivafen.cmv.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesDefaultsWhenTheFileIsMissingAndLoadsItOtherwise() throws Exception {
        Files.deleteIfExists(Game.CONFIG);
        Game.run("quit");
        assertTrue(Files.readString(Game.CONFIG).contains("\"enabled\": true"));

        Files.writeString(Game.CONFIG, "{\"enabled\": false}");
        // The file says disabled, so an Enabled message after V shows that start read the file
        // rather than using defaults.
        assertTrue(Game.run("key V").contains("[action bar] Custom View Model: Enabled"));
    }

    @Test
    void keyVTogglesTheModAndSavesIt() throws Exception {
        Files.deleteIfExists(Game.CONFIG);
        String printed = Game.run("key V");
        assertTrue(printed.endsWith("[action bar] Custom View Model: Disabled\n"), printed);
        assertTrue(Files.readString(Game.CONFIG).contains("\"enabled\": false"));
        assertTrue(Game.run("key V").endsWith("[action bar] Custom View Model: Enabled\n"));
    }

    @Test
    void keyOOpensTheConfigScreenOnceOverTheOpenScreen() throws Exception {
        // O opens the screen and the second O prints nothing; Cancel with no parent prints none.
        // From Mods, both Cancel and Done return to Mods, and O over an open configuration screen
        // does nothing.
        String printed = Game.run("key O", "key O", "click Cancel", "modmenu", "click Cancel", "key O", "key O", "click Done");
        assertEquals(String.join("\n",
                "screen: Custom View Model Configuration", "screen: none",
                "screen: Mods", "screen: Custom View Model Configuration", "screen: Mods",
                "screen: Custom View Model Configuration", "screen: Mods", ""),
                printed.substring(printed.indexOf("screen:")));
    }

    @Test
    void controlsListTheKeysByNameUnderTheirCategory() throws Exception {
        // The controls list is printed before any command runs, so it starts the output even for a
        // session of just quit.
        assertTrue(Game.run("quit").startsWith(String.join("\n", "Controls:", "  Custom View Model",
                "    Toggle Custom View Model: V", "    Open Custom View Model Config: O", "")));
    }
}
