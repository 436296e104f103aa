// Stand-in for the ad SDK's cross-promotion API (com.MoreGames.API): an ad service is not rebuilt
// here. It keeps what the game tells it and shows nothing.
package com.MoreGames.API;

public final class MoreGamesApi {
    public static volatile boolean initialized, buttonVisible, bannerVisible, popupVisible, enabled;

    public static void init() {
        initialized = true;
    }

    public static void setButtonVisible(boolean visible) {
        buttonVisible = visible;
    }

    public static void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    public static void setPopupVisible(boolean visible) {
        popupVisible = visible;
    }

    public static void refresh() {
    }

    public static void setEnabled(boolean enabled) {
        MoreGamesApi.enabled = enabled;
    }
}
