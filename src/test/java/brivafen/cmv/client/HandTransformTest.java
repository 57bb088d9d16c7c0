/*
 * Writes a settings file with a moved, yawed and scaled main hand and a raised off hand. It then
 * compares, row by row, the pose each hand's item is submitted with against an expected matrix.
 */
package brivafen.cmv.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HandTransformTest {
    @BeforeEach
    void mainHandMovedTurnedAndScaled() throws Exception {
        Files.createDirectories(Game.CONFIG.getParent());
        Files.writeString(Game.CONFIG, "{\"mainHand\": {\"posX\": 0.5, \"rotYaw\": 90, \"scaleX\": 2, \"scaleY\": 2, \"scaleZ\": 2},"
                + " \"offHand\": {\"posY\": 0.25}}");
    }

    /** What `hand` prints for a submitted pose given row by row, with the stack back at its one entry. */
    private static String pose(float... rows) {
        StringBuilder printed = new StringBuilder("pose:\n");
        // Uses the same %7.3f format the client prints. The client rounds to three places first,
        // so float noise near zero prints as 0.000, like these literals.
        for (int i = 0; i < 16; i++) printed.append(String.format(Locale.ROOT, " %7.3f", rows[i])).append(i % 4 == 3 ? "\n" : "");
        return printed + "depth after: 1\n";
    }

    @Test
    void mainHandIsTranslatedThenRotatedThenScaled() throws Exception {
        // The 0.5 in the last column is unscaled, beside a rotation block of 90 degrees yaw times
        // 2. That shows translation was applied before rotation and scaling.
        assertTrue(Game.run("hand main").endsWith(pose(0, 0, 2, 0.5f, 0, 2, 0, 0, -2, 0, 0, 0, 0, 0, 0, 1)));
    }

    @Test
    void offHandMirrorsTheMainHandUntilHandsAreSplit() throws Exception {
        String printed = Game.run("hand off", "key O", "click Settings", "click Split Hands", "hand off");

        // Without split hands the off hand mirrors the main hand: X becomes -0.5 and yaw -90,
        // which swaps the signs of the 2s.
        assertTrue(printed.contains(pose(0, 0, -2, -0.5f, 0, 2, 0, 0, 2, 0, 0, 0, 0, 0, 0, 1)), printed);
        assertTrue(printed.endsWith(pose(1, 0, 0, 0, 0, 1, 0, 0.25f, 0, 0, 1, 0, 0, 0, 0, 1)), printed);
    }

    @Test
    void disabledModLeavesThePoseAlone() throws Exception {
        assertTrue(Game.run("key V", "hand main").endsWith(pose(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1)));
    }
}
