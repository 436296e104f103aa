/*
 * Abstracts the fixed-function GL ES 1.x calls the renderer makes, so drawing code works through
 * this interface; GameActivity wraps each frame's GL10 in an implementation.
 */
package com.dalretec.gbd.e;

import java.nio.Buffer;
import java.nio.IntBuffer;

/** The GL calls the engine makes, independent of the GL version behind them. */
public interface GLApi {
	public void loadIdentity();

	public void setClientActiveTexture(int aTexture);

	public void texParameterf(int target, int pname, float param);

	/**
	 * SpriteAtlas calls this with null pixels to allocate a square power-of-two texture, then
	 * fills its top-left part through texSubImage2D.
	 */
	public void texImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels);

	public void colorPointer(int size, int type, int stride, Buffer pointer);

	public void normalPointer(int type, int stride, Buffer pointer);

	public void depthMask(boolean flag);

	public void loadMatrix(float[] filler, int aOffset);

	public void disableClientState(int aArray);

	public void drawArrays(int aType, int aFirst, int aCount);

	public void texSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels);

	public void texCoordPointer(int size, int type, int stride, Buffer pointer);

	public void deleteTextures(int n, IntBuffer textures);

	public void enableClientState(int aArray);

	public void vertexPointer(int size, int type, int stride, Buffer pointer);

	public void genTextures(int n, IntBuffer textures);

	public void setMatrixMode(int mode);

	/**
	 * Later texture parameter and image calls act on the texture bound here.
	 */
	public void bindTexture(int tType, int gl2TextureId);

	public void blendFunc(int sFactor, int dFactor);

	public void scissor(int x, int y, int width, int height);

	public void drawElements(int mode, int count, int type, Buffer indices);

	public void disable(int cap);

	public void enable(int cap);
}
