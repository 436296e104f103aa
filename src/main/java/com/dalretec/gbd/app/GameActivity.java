/*
 * Wires the engine and runs its frame loop: initialize fills Resources and makes this object the
 * GL view's renderer, so the GL thread then calls the three surface and frame methods. Lifecycle
 * calls reach the view, listener and audio only after initialize has run, which the null checks
 * test.
 */
package com.dalretec.gbd.app;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.Viewport;
import com.dalretec.gbd.b.SoundManager;
import com.dalretec.gbd.d.a.AssetFiles;
import com.dalretec.gbd.e.a.GL10Api;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;
import com.dalretec.gbd.graphics.particles.ParticleSystem;
import com.dalretec.gbd.listener.GameListener;
import com.dalretec.gbd.utils.Debug;
import com.dalretec.gbd.utils.Stage;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that runs a game: it sets up the engine's parts and a GL ES 1.x view, and as that
 * view's renderer drives the listener frame by frame.
 */
public class GameActivity extends Activity implements GLSurfaceView.Renderer {
	private GLSurfaceView view;
	private GameListener listener;
	/**
	 * Tells the first surface creation, which runs listener.create, from later ones after the GL
	 * context was lost.
	 */
	private boolean created;
	/**
	 * Reset on surface creation so time without a surface is not counted as one long frame.
	 */
	private long lastFrame;

	/**
	 * Sets up Resources for a virtual screen of width x height, then shows the GL view.
	 * glVersion is the GL ES version of the view's context; drawCapacity the sprites a layer queues
	 * before it grows.
	 */
	public void initialize(Activity activity, GameListener gameListener, int width, int height, int glVersion,
			int drawCapacity) {
		listener = gameListener;
		Resources.context = activity;
		Resources.files = new AssetFiles(activity.getAssets());
		Resources.audio = new SoundManager();
		Resources.renderer = new SpriteAtlas(drawCapacity);
		Resources.particles = new ParticleSystem();
		Resources.viewport = new Viewport(width, height);
		// Must precede setContentView below, as Android requires.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		view = new GLSurfaceView(activity);
		view.setEGLContextClientVersion(glVersion);
		// If the context is lost anyway, onSurfaceCreated runs again and textures are uploaded
		// afresh.
		view.setPreserveEGLContextOnPause(true);
		view.setRenderer(this);
		activity.setContentView(view);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		lastFrame = SystemClock.uptimeMillis();
		if (!created) {
			created = true;
			listener.create();
		} else {
			Resources.renderer.reloadTextures();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Debug.log("surface " + width + "x" + height);
		Resources.viewport.setSurfaceSize(width, height);
		gl.glViewport(0, 0, width, height);
		listener.resize(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		// Seconds; a 16 ms gap gives 0.016.
		float delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		Stage.setDeltaTime(delta);
		// Order matters: queues are emptied, the listener queues draws, then the transition and
		// particles advance (particles queue their sprites after the listener's, so they draw
		// above them), then everything is drawn at the virtual size.
		Resources.renderer.beginFrame();
		listener.render();
		// Read back so a delta changed through Stage during render is what advances the transition
		// and particles.
		delta = Stage.getDeltaTime();
		Resources.renderer.update(delta);
		Resources.particles.update(delta);
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Resources.renderer.render(new GL10Api(gl), Resources.viewport.getWidth(), Resources.viewport.getHeight());
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (view != null) {
			view.onPause();
			listener.pause();
			Resources.audio.pauseAll();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (view != null) {
			view.onResume();
			listener.resume();
			Resources.audio.resumeAll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener != null) {
			listener.dispose();
			Resources.audio.dispose();
		}
	}
}
