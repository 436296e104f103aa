/*
 * Connects the engine's game callbacks and Android input to one ScreenManager held in a static
 * field, so every class reads the same screen object. The constructor creates that manager and
 * seeds the shared random generator. create() starts it, render() advances it one frame per call,
 * and pause, resume and key events pass straight through. Touches are remapped into virtual
 * coordinates unless raw touch mode is on.
 */
package com.games.MiniDragonDefend;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.screen.ScreenManager;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.listener.GameListener;
import com.dalretec.gbd.math.util.MathUtils;
import com.dalretec.gbd.utils.Debug;

import javax.microedition.khronos.opengles.GL10;

public class GameDelegate implements GameListener {

    public static ScreenManager screen;
    public static boolean initialized = false;

    public GameDelegate() {
        // Static, so constructing another delegate replaces the manager that every reader of
        // GameDelegate.screen uses.
        screen = new ScreenManager();
        // Seeding with the current nanosecond time gives a different random sequence on each
        // launch.
        MathUtils.random.setSeed(System.nanoTime());
    }

    @Override
    public void render() {
        screen.stepFrame();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return screen.onKeyDown(keyCode, event);
    }

    public boolean onTouch(MotionEvent event) {
        // While GameState.rawTouch is set, the touch reaches the screen in raw screen coordinates.
        if (!GameState.rawTouch) {
            // map the touch from screen coordinates to the game's coordinates
            event.setLocation(Resources.viewport.toVirtualX(event.getX()), Resources.viewport.toVirtualY(event.getY()));
        }
        return screen.onTouch(event);
    }

    @Override
    public void dispose() {
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return screen.onKeyUp(keyCode, event);
    }

    @Override
    public void resume() {
        screen.onResume();
    }

    @Override
    public void pause() {
        screen.onPause();
    }

    @Override
    public void create() {
        screen.start();
        Debug.setEnabled(false);
    }

    @Override
    public void resize(GL10 gl, int width, int height) {
    }
}
