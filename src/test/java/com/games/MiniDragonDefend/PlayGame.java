/*
 * Plays the script named by -Dplay against a single GameDriver. The script runs inside seeingExit,
 * so a System.exit from the game comes back as a SecurityException instead of ending the JVM. Each
 * line is split on whitespace: its first word picks the driver call, and the remaining words are
 * parsed as numbers. After an exit, every action except relaunch is refused with a message until
 * relaunch clears the flag.
 */
package com.games.MiniDragonDefend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The start: runs main under Robolectric and plays the script named by -Dplay, one action a line:
 * wait SECONDS, tap X Y, drag X1 Y1 X2 Y2, back, pause, resume, relaunch, show. Without a script it
 * runs the splash until the title shows, and shows it. When the game ends the app, it prints so,
 * and only relaunch is played until the app runs again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void play() throws Exception {
        String script = System.getProperty("play");
        // A missing or empty property plays the default script: six seconds of frames, then show.
        List<String> lines = script == null || script.isEmpty() ? Arrays.asList("wait 6", "show")
                : Files.readAllLines(Paths.get(script));
        // Launch happens outside seeingExit, so an exit during startup is not caught here.
        GameDriver game = new GameDriver().launch();
        GameDriver.seeingExit(() -> {
            boolean ended = false;
            for (String line : lines) {
                String[] a = line.trim().split("\\s+");
                // A blank line trims to a single empty word, and a first word starting with #
                // marks a comment; both kinds of line are skipped.
                if (a[0].isEmpty() || a[0].startsWith("#")) {
                    continue;
                }
                // ended is local to this run, so a refusal lasts only for the rest of the script.
                if (ended && !a[0].equals("relaunch")) {
                    System.out.println("refused, the app has ended (relaunch starts it again): " + line);
                    continue;
                }
                try {
                    switch (a[0]) {
                    case "wait":
                        // A missing argument throws ArrayIndexOutOfBoundsException and a bad
                        // number throws NumberFormatException. Neither is caught, so either one
                        // ends the test.
                        game.advance(Double.parseDouble(a[1]));
                        break;
                    case "tap":
                        game.tap(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                        break;
                    case "drag":
                        game.drag(Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]),
                                Float.parseFloat(a[4]));
                        break;
                    case "back":
                        game.back();
                        break;
                    case "pause":
                        game.pause();
                        break;
                    case "resume":
                        game.resume();
                        break;
                    case "relaunch":
                        game.relaunch();
                        ended = false;
                        break;
                    case "show":
                        System.out.print(game.show());
                        break;
                    default:
                        // An unknown word fails the run instead of being skipped.
                        throw new IllegalArgumentException("unknown action: " + line);
                    }
                } catch (SecurityException e) {
                    // The game called System.exit: on a phone the app's process ends here.
                    System.out.println("the app ended");
                    ended = true;
                }
            }
        });
    }
}
