package brivafen.cmv.client;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import brivafen.cmv.config.ViewModelConfig;

/** Starts the stand-in client (working directory target/game) with typed commands. */
final class Game {
    static final Path CONFIG = Path.of("config", "custom-view-model.json");

    /** What the client printed for these commands. */
    static String run(String... commands) throws Exception {
        return run(new BufferedReader(new StringReader(String.join("\n", commands))));
    }

    static String run(BufferedReader typed) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.run(typed);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The settings as the file holds them now. */
    static ViewModelConfig saved() {
        ViewModelConfig.load();
        return ViewModelConfig.getInstance();
    }
}
