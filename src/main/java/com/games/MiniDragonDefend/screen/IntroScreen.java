/*
 * Shows the splash background and fades it in, then loads sprites and emitters once, and moves to
 * screen 3 when more than 5000 ms have passed. reset() records the start time and starts the
 * fade-in. Each update snapshots queued input, sets up the ad library once, loads assets once the
 * fade-in is done, then checks the timer. When time is up it starts a fade-out, and once
 * onFadeOutComplete has set GameState.paused, a later frame calls setScreen(3).
 */
package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesApi;
import com.games.MiniDragonDefend.GameDelegate;
import com.games.MiniDragonDefend.util.EffectManager;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.InputQueue;
import com.games.MiniDragonDefend.levels.GameState;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

public class IntroScreen implements InputListener, TransitionListener {
	/**
	 * finishIfTimedOut waits on this as well as on the timer, so a slow fade-in delays the exit
	 * past 5000 ms.
	 */
	private boolean assetsLoaded;
	private long startTime;
	private long currentTime;

	/**
	 * reset() never clears this, unlike assetsLoaded, so MoreGamesApi.init runs at most once for
	 * this IntroScreen instance.
	 */
	private boolean adsInitialized = false;

	private void finishIfTimedOut() {
		if (!assetsLoaded || !isTimeUp())
			return;
		// exit() sets fadeState to 2, so the fade-out starts once and not on every frame spent
		// waiting for it to finish.
		if (GameState.fadeState != 2)
			exit();
		// onFadeOutComplete sets paused, so the switch to screen 3 waits for the fade-out to end.
		if (GameState.paused)
		{
			GameDelegate.screen.setScreen(3);
		}
	}

	private void enter() {
		GameUtil.showBackground("scr_defend10.tex");
		Resources.renderer.setTransitionListener(this);
		Resources.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.15f);
		GameState.fadeState = 1;
	}
	
	private void initAds(){
		if (!adsInitialized) {
			MoreGamesApi.init();
			adsInitialized = true;
		}
	}

	private void exit() {
		Resources.renderer.setTransitionListener(this);
		Resources.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.15f);
		GameState.fadeState = 2;
	}

	/**
	 * finishIfTimedOut runs after loadAssets, so assets loaded on this frame already count toward
	 * leaving the screen.
	 */
	private void updateFrame() {
		// Hides the ad button on every frame, not just on entry.
		MoreGamesApi.setButtonVisible(false);

		synchronized (this) {
			InputQueue.snapshot();
		}

		GameUtil.updateFrameTimer();
		
		initAds();

		loadAssets();

		finishIfTimedOut();
	}

	private void loadAssets() {
		
		// running is set by onFadeInComplete, so loading waits for the fade-in. assetsLoaded
		// limits it to once per reset().
		if (!GameState.running || assetsLoaded) {
			return;
		}
		assetsLoaded = true;
		ScreenManager.loadSprites();
		EffectManager.loadEmitters();
	}

	private void resetStartTime() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * For example, with startTime 1000, a time of 6000 gives exactly 5000 and is not yet up. 6001
	 * is the first value that passes.
	 */
	private boolean isTimeUp() {
		currentTime = System.currentTimeMillis();
		return currentTime - startTime > 5000;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Queues under this object's lock, which updateFrame also holds while it snapshots, so
	 * queueing and the snapshot don't interleave. Always returns false, leaving the event
	 * unconsumed.
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				InputQueue.queueDown(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				InputQueue.queueMove(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				InputQueue.queueUp(x, y);
			}
		}

		return false;
	}

	@Override
	public void update(float delta) {
		updateFrame();
	}

	@Override
	public void onFadeInComplete() {
		GameState.running = true;
		GameState.paused = false;
		
		
	}

	@Override
	public void onFadeOutComplete() {
		GameState.paused = true;
		GameState.running = false;

		GameUtil.setVisible(0);
	}

	/**
	 * Must run before the screen becomes current. It clears assetsLoaded and restarts the 5000 ms
	 * timer before fading in.
	 */
	public void reset() {
		 assetsLoaded = false;
         resetStartTime();
         GameState.currentScreen = GameState.requestedScreen;
         enter();
		
	}

}
