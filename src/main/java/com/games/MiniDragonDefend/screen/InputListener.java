package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Callbacks that ScreenManager forwards to whichever screen is current.
 */
public interface InputListener {

	public void update(float delta);
	public boolean onKeyDown(int arg0, KeyEvent arg1);
	public boolean onKeyUp(int arg0, KeyEvent arg1);
	public boolean onTouch(MotionEvent arg0);

}
