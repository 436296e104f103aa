/*
 * Declares the per-frame update and the key and touch callbacks that ScreenManager forwards to the
 * current screen.
 */
package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface InputListener {

	public void update(float delta);
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public boolean onTouch(MotionEvent event);

}
