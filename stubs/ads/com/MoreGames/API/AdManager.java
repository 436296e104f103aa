// Stand-in for the ad SDK's AdManager (com.MoreGames.API): an ad service is not rebuilt here.
// It keeps what the game tells it and shows nothing.
package com.MoreGames.API;

import android.app.Activity;

public final class AdManager {
    public static volatile boolean loaded, shown, paused;

    public static void init(Activity activity, boolean flag) {
    }

    public static void load() {
        loaded = true;
    }

    public static void show() {
        shown = true;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    public static void destroy() {
        loaded = shown = false;
    }
}
