/*
 * Drives the main activity under Robolectric as the device and the player would. launch builds and
 * resumes it and gives it a 1280 x 720 GL surface. Every later step runs through frame, which
 * moves the main looper's clock by one sixtieth of a second and then draws one frame into the GL10
 * from DeviceGL.create(). The input helpers dispatch touch and key events and call frame after
 * them, so the game handles them on its next draw. The controller and the frame count are the only
 * state, and launch must come first because controller is null until then.
 */
package com.games.MiniDragonDefend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the device's part for the game under Robolectric: starts main, calls its GL renderer frame
 * after frame with the GL stand-in, and sends touches and keys as a player would.
 */
public class GameDriver {
    /**
     * One GL10 is handed to every surface and draw call, including those after relaunch.
     */
    private final GL10 gl = DeviceGL.create();
    private ActivityController<main> controller;
    /**
     * Frames drawn since construction. The count keeps growing across relaunch, and frame derives
     * its millisecond steps from it.
     */
    private int frames;

    /** Starts main (create, start, resume) and its surface at 1280 x 720. */
    public GameDriver launch() {
        // The host's part for MediaPlayer: media info for every source, an hour long (Robolectric's
        // looping of a short track floods the main looper).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // setup takes the activity through create, start and resume. The surface callbacks are
        // then called directly, before any frame, so the renderer has its size when onDrawFrame
        // first runs.
        controller = Robolectric.buildActivity(main.class).setup();
        activity().onSurfaceCreated(gl, null);
        activity().onSurfaceChanged(gl, 1280, 720);
        return this;
    }

    public main activity() {
        return controller.get();
    }

    /** One frame of 1/60 s. */
    public void frame() {
        // Both ends are rounded from the running frame count, so the steps go 17, 16, 17 ms and 60
        // frames add up to exactly 1000 ms. From frame 0 to 1 the ends are round(0) = 0 and
        // round(16.67) = 17, so the clock moves 17 ms.
        long before = Math.round(frames * 1000.0 / 60), after = Math.round(++frames * 1000.0 / 60);
        // The looper runs every message and timer due by the new time before the frame draws, so
        // work posted to a Handler lands ahead of that frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after - before));
        activity().onDrawFrame(gl);
    }

    public void advance(double seconds) {
        // Seconds become a whole number of frames by rounding: 1.5 s gives 90 frames, and anything
        // under 1/120 s gives none.
        for (int i = (int) Math.round(seconds * 60); i > 0; i--) {
            frame();
        }
    }

    /** Frames until the condition holds, at most the given seconds; whether it came to hold. */
    public boolean until(BooleanSupplier condition, double seconds) {
        // The condition is tested before each frame, so a condition that already holds costs no
        // frame.
        for (int i = (int) Math.round(seconds * 60); i > 0 && !condition.getAsBoolean(); i--) {
            frame();
        }
        // The last check reports the state after the final frame, including when the frame budget
        // ran out.
        return condition.getAsBoolean();
    }

    /** The splash, then the title. */
    public GameDriver toTitle() {
        // A fixed 360 frames; nothing checks that the title has actually appeared.
        advance(6);
        return this;
    }

    /** PLAY on the title, then the level map. */
    public GameDriver toMap() {
        toTitle();
        // 640, 500 is where this driver taps PLAY, and the two seconds after it let the map come
        // up.
        tap(640, 500);
        advance(2);
        return this;
    }

    /**
     * Plays the level from the map as a player whose progress has reached it: its node (the map
     * scrolled to it), START, the new-tower popup if it comes, and the countdown.
     */
    public GameDriver enterLevel(int level) {
        toTitle();
        // The save state is written directly, before the map is opened, so the level is open
        // without playing the earlier ones.
        SaveState.unlocked[level] = true;
        // positionPairs holds x and y for each level side by side, so level 3's node is at indices
        // 6 and 7.
        int x = GameConfig.positionPairs[2 * level], y = GameConfig.positionPairs[2 * level + 1];
        // bonusCount serves here as the map's scroll and is chosen so that a node right of x 1100
        // lands at x 640. For x 1180 it is -540, and the tap below goes to 1180 - 540 = 640; every
        // other node gets 0.
        SaveState.bonusCount = x > 1100 ? 640 - x : 0;
        tap(640, 500);
        advance(2);
        tap(x + SaveState.bonusCount, y);
        advance(1);
        // 620, 610 is where this driver taps START in the level popup.
        tap(620, 610);
        // The new-tower popup shows as scene 2 and has to be tapped away before play (scene 4)
        // begins; levels without the popup go straight to scene 4.
        until(() -> GameState.scene == 2 || GameState.scene == 4, 10);
        if (GameState.scene == 2) {
            advance(2);
            tap(640, 600);
        }
        // Returns whether or not scene 4 came within ten seconds, so a caller that needs play must
        // check scene itself.
        until(() -> GameState.scene == 4, 10);
        return this;
    }

    /** Whether music is playing. */
    public boolean musicPlaying() throws ReflectiveOperationException {
        // Reads Resources.audio's private field music, then that object's private players array,
        // by reflection, and asks only the first MediaPlayer. This throws if either field is
        // missing or the array is empty.
        Field music = Resources.audio.getClass().getDeclaredField("music");
        music.setAccessible(true);
        Object pool = music.get(Resources.audio);
        Field players = pool.getClass().getDeclaredField("players");
        players.setAccessible(true);
        return ((android.media.MediaPlayer[]) players.get(pool))[0].isPlaying();
    }

    private void touch(int action, float x, float y) {
        // For every event, moves and ups included, both the down time and the event time are set
        // to now, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity().dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched, so a handler must not keep
        // it.
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The frame between down and up lets the game see the press on its own before the release
        // arrives.
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Down at the first point, ten moves to the second, up there. */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i <= 10; i++) {
            // Move i lies i/10 of the way between the points, so the tenth move ends exactly on
            // the end point before the up. From x 0 to 100 the moves go 10, 20, … 100.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    public void back() {
        // Both halves of the key go in before a single frame, so the game sees a complete press.
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    public void pause() {
        // Only the activity lifecycle is paused; frame still draws if it is called afterwards.
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    /** Runs the action with System.exit turned into a SecurityException "exit STATUS", as the host sees the app end. */
    public static void seeingExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so installing this manager blocks nothing else, while
        // checkExit turns each System.exit into an exception that names the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
        } finally {
            // The previous manager comes back even when the action throws.
            System.setSecurityManager(before);
        }
    }

    /** The activity destroyed and a new one started, as after a restart of the app. */
    public void relaunch() {
        // The old activity goes through pause, stop and destroy before launch builds a new
        // controller. The driver clears no static state in between.
        controller.pause().stop().destroy();
        launch();
    }

    /** Whether the last frame drew the sprite somewhere. */
    public boolean shows(int id) {
        // Scans layers 0 to 14 of the queues the last frame left behind, so the answer holds for
        // that one frame only.
        for (int layer = 0; layer < 15; layer++) {
            for (SpriteAtlas.Draw d : Resources.renderer.getQueue(layer)) {
                if (d.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the screen shows after the last frame. */
    public String show() {
        StringBuilder out = new StringBuilder();
        // The output starts with layer 0's background. Then comes one line per non-empty layer,
        // listing id@x,y with rounded coordinates, and finally "fading" while a fade is running.
        out.append("background ").append(Resources.renderer.getLayerBackground(0)).append('\n');
        for (int layer = 0; layer < 15; layer++) {
            List<SpriteAtlas.Draw> queue = Resources.renderer.getQueue(layer);
            if (queue.isEmpty()) {
                continue;
            }
            out.append("layer ").append(layer).append(':');
            for (SpriteAtlas.Draw d : queue) {
                out.append(' ').append(d.id).append('@').append(Math.round(d.x)).append(',').append(Math.round(d.y));
            }
            out.append('\n');
        }
        out.append(Resources.renderer.isFading() ? "fading\n" : "");
        return out.toString();
    }
}
