/*
 * Wraps an OpenGL ES 1.0 GL10 context behind the GLApi interface, with each method passing its
 * arguments unchanged to the matching gl call.
 */
package com.dalretec.gbd.e.a;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.dalretec.gbd.e.GLApi;

public class GL10Api implements GLApi {
	/**
	 * The field is package-private so classes here, such as GLProjection, can pass the raw context
	 * to GLU.
	 */
	final GL10 gl;

	public GL10Api(GL10 aGl) {
		gl = aGl;
	}

	@Override
	public final void loadIdentity() {
		this.gl.glLoadIdentity();
	}

	@Override
	public final void setClientActiveTexture(int aTexture) {
		// Selects the texture unit that later texture-coordinate pointer and client-state calls
		// apply to.
		this.gl.glClientActiveTexture(aTexture);
	}

	@Override
	public final void texParameterf(int target, int pname, float param) {
		this.gl.glTexParameterf(target, pname, param);
	}

	@Override
	public final void texImage2D(int target, int level, int internalformat,
			int width, int height, int border, int format, int type,
			Buffer pixels) {
		this.gl.glTexImage2D(target, level, internalformat, width, height,
				border, format, type, pixels);
	}

	@Override
	public final void colorPointer(int size, int type, int stride, Buffer pointer) {
		// GL reads the client Buffer given to a pointer call at draw time, so its contents must
		// stay in place until drawArrays or drawElements has run.
		this.gl.glColorPointer(size, type, stride, pointer);
	}

	@Override
	public final void normalPointer(int type, int stride, Buffer pointer) {
		this.gl.glNormalPointer(type, stride, pointer);
	}

	@Override
	public final void depthMask(boolean flag) {
		// Passing false stops depth writes, while depth testing still applies.
		this.gl.glDepthMask(flag);
	}

	@Override
	public final void loadMatrix(float[] filler, int aOffset) {
		// Loads 16 floats from filler, starting at aOffset, into the matrix chosen by
		// setMatrixMode.
		this.gl.glLoadMatrixf(filler, aOffset);
	}

	@Override
	public final void disableClientState(int aArray) {
		this.gl.glDisableClientState(aArray);
	}

	@Override
	public final void drawArrays(int aType, int aFirst, int aCount) {
		this.gl.glDrawArrays(aType, aFirst, aCount);
	}

	@Override
	public final void texSubImage2D(int target, int level, int xoffset,
			int yoffset, int width, int height, int format, int type,
			Buffer pixels) {
		// Updates a region of a texture that texImage2D has already given storage.
		this.gl.glTexSubImage2D(target, level, xoffset, yoffset, width, height,
				format, type, pixels);
	}

	@Override
	public final void texCoordPointer(int size, int type, int stride,
			Buffer pointer) {
		this.gl.glTexCoordPointer(size, type, stride, pointer);
	}

	@Override
	public final void deleteTextures(int n, IntBuffer textures) {
		this.gl.glDeleteTextures(n, textures);
	}

	@Override
	public final void enableClientState(int aArray) {
		// An array set by a pointer call is read by draws only after its client state is enabled.
		this.gl.glEnableClientState(aArray);
	}
	
	@Override
	public final void vertexPointer(int size, int type, int stride, Buffer pointer) {
		this.gl.glVertexPointer(size, type, stride, pointer);
	}

	@Override
	public final void genTextures(int n, IntBuffer textures) {
		this.gl.glGenTextures(n, textures);
	}

	@Override
	public final void setMatrixMode(int mode) {
		this.gl.glMatrixMode(mode);
	}

	@Override
	public final void bindTexture(int tType, int gl2TextureId) {
		this.gl.glBindTexture(tType, gl2TextureId);
	}
	
	@Override
	public final void blendFunc(int sFactor, int dFactor) {
		this.gl.glBlendFunc(sFactor, dFactor);
	}

	@Override
	public final void scissor(int x, int y, int width, int height) {
		// The scissor box has effect only while GL_SCISSOR_TEST is enabled through enable.
		this.gl.glScissor(x, y, width, height);		
	}

	@Override
	public final void drawElements(int mode, int count, int type, Buffer indices) {
		this.gl.glDrawElements(mode, count, type, indices);
	}

	@Override
	public final void disable(int cap) {
		this.gl.glDisable(cap);		
	}

	@Override
	public final void enable(int cap) {
		this.gl.glEnable(cap);
	}
}
