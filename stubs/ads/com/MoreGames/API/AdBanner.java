// Stand-in for the ad SDK's in-game banner and level-end ad (com.MoreGames.API): an ad service is
// not rebuilt here. It keeps what the game tells it and shows nothing.
package com.MoreGames.API;

public final class AdBanner {
    public static volatile boolean visible, prepared, shown;

    public static void setVisible(boolean visible) {
        AdBanner.visible = visible;
    }

    public static void prepare() {
        prepared = true;
    }

    public static void show() {
        shown = true;
    }
}
