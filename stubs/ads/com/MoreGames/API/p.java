// Stand-in for the ad SDK's short-named class p (com.MoreGames.API), whose a(boolean) the level map
// calls where the title calls MoreGamesApi.setButtonVisible: an ad service is not rebuilt here.
package com.MoreGames.API;

public final class p {
    public static void a(boolean visible) {
        MoreGamesApi.setButtonVisible(visible);
    }
}
