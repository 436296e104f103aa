/*
 * The callbacks a game implements for the engine. In the test, create runs once even when the
 * surface is created twice, and render runs once per drawn frame.
 */
package com.dalretec.gbd.listener;

import javax.microedition.khronos.opengles.GL10;

/** What the engine calls on the game: on the GL thread, and from the activity's lifecycle. */
public interface GameListener {
	public void create();

	public void resize(GL10 gl, int width, int height);

	public void render();

	public void pause();

	public void resume();

	public void dispose();
}
