/*
 * Android entry activity. It creates the GameDelegate and passes it to the engine's initialize
 * call, then sets the renderer's layer count, the audio and particle pools and the ad manager. Key
 * and touch events go to the delegate, and the ads follow the activity's pause and resume.
 */
package com.games.MiniDragonDefend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.AdManager;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.app.GameActivity;

public class main extends GameActivity {

    private GameDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate must exist before initialize, which receives it.
        delegate = new GameDelegate();
        initialize(this, delegate, 1280, 720, 1, 1024);
        Resources.renderer.setLayerCount(15);
        Resources.audio.initialize(1, 18, 36);
        Resources.particles.setup(30, 300);
        AdManager.init(this, false);
        AdManager.load();
        AdManager.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return delegate.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return delegate.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return delegate.onTouch(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, the ads are destroyed; otherwise they are only paused
        // until onResume.
        if (isFinishing()) {
            AdManager.destroy();
        } else {
            AdManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.resume();
    }
}
