/*
 * Owns one instance of each screen, switches between them by id, and forwards input and per-frame
 * updates to the current one. start() loads saved state and audio settings, then opens the intro
 * (id 2). stepFrame clamps the frame time before it updates the current screen. Until setScreen
 * selects a screen, the forwarded key and touch calls return false and updates do nothing.
 */
package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.SoundPlayer;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.utils.Stage;

public class ScreenManager  implements InputListener{

	/**
	 * Null until the first setScreen with a handled id, which is why every forwarder checks it.
	 */
	private InputListener currentScreen = null;
	

	/**
	 * Called from IntroScreen.loadAssets after the intro fade-in. It loads the sprite file, then
	 * its textures, then sets up the sprites.
	 */
	public static void loadSprites(){
		
    	Resources.renderer.loadSpriteFile("image/sprite.act");
		
		Resources.renderer.loadSpriteTextures(0);
		Resources.renderer.initSprites();
		
	}
	
	private IntroScreen introScreen = new IntroScreen();
    private GameplayScreen titleScreen = new GameplayScreen();
    private GameScreen levelScreen = new GameScreen();
    private PlayScene mapScreen = new PlayScene();
    
    /**
     * Field initializers have already built the four screens by the time this runs. Pools are set
     * up here, before start() can enter any screen.
     */
    public ScreenManager()
    {
        ObjectPools.initPools();
    }

    public void start() {
    	GameUtil.renderBuffer();
    	SaveState.load();
    	
    	SoundPlayer.loadConfig();
    	SoundPlayer.restoreAudio();
		setScreen(2);
    }
    
    /**
     * Ids: 2 intro, 3 title, 4 and 5 level screen, 6 level map, 8 save and quit. Any other id only
     * resets Resources.particles and keeps the current screen.
     */
    public final void setScreen(int screenId) {
    	// Runs for every id, including ids that switch nothing.
    	Resources.particles.reset();
    	
		switch (screenId) {
		default:
			break;
		case 2:
			introScreen.reset();
			setCurrentScreen(introScreen);
			break;
		case 3:
			titleScreen.start();
			setCurrentScreen(titleScreen);
			break;
		case 4:
		case 5:
			levelScreen.start();
			setCurrentScreen(levelScreen);
			break;
		case 6:
			mapScreen.init();
			setCurrentScreen(mapScreen);
			break;
		// Saves and then ends the process. The current screen is never changed.
		case 8:			
			SaveState.save();
			System.exit(0);
			break;
		}
	}
    public final void setCurrentScreen(InputListener screen) {
        currentScreen = screen;
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return currentScreen != null ? currentScreen.onKeyDown(keyCode, event) : false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return currentScreen != null ? currentScreen.onKeyUp(keyCode, event) : false;
	}

	/**
	 * The screen's result is discarded, so touches are always reported as unconsumed.
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		if (currentScreen != null)
		{
			currentScreen.onTouch(event);
		}
		return false;
	}

	@Override
	public void update(float delta) {
		if (currentScreen != null)
		{
			currentScreen.update(delta);
		}
		
	}
	
	 public final void stepFrame() {
	       // Clamp the frame time between 1/60 and 1/30 of a second.
	       float delta = Stage.getDeltaTime();
	       // For example, delta 0.05 is cut to 0.0333, delta 0.01 is raised to 0.0167, and 0.02
	       // passes through unchanged.
	       float clamped = delta > 0.0333F ? 0.0333F : delta;
	       if(clamped < 0.0167F)
	          clamped = 0.0167F;
	       // fastMode doubles only GameState.frameDelta. Stage and the screen's update still
	       // receive the clamped value.
	       if(!GameState.fastMode) {
	          GameState.frameDelta = clamped;
	       } else {
	          GameState.frameDelta = 2.0F * clamped;
	       }

	       Stage.setDeltaTime(clamped);
	       if(currentScreen != null)
	          currentScreen.update(clamped);
	    }

	public void onResume() {
		
	}

	public void onPause() {
		
	}

}
