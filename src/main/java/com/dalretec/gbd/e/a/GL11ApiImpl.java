/*
 * Adds OpenGL ES 1.1 buffer-object calls to the GL10 wrapper, forwarding each one to the same
 * context viewed as GL11.
 */
package com.dalretec.gbd.e.a;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import com.dalretec.gbd.e.GL11Api;

public class GL11ApiImpl extends GL10Api implements GL11Api {
	private final GL11 gl11;

	public GL11ApiImpl(GL10 aGl) {
		super(aGl);
		// The cast throws ClassCastException when the context does not implement GL11, so this
		// class works only on such contexts.
		gl11 = (GL11) aGl;
	}

	@Override
	public void bindBuffer(int target, int buffer) {
		this.gl11.glBindBuffer(target, buffer);
	}

	@Override
	public void normalPointerOffset(int type, int stride, int offset) {
		// These int overloads read offset as a byte offset into the buffer bound to
		// GL_ARRAY_BUFFER.
		this.gl11.glNormalPointer(type, stride, offset);
	}

	@Override
	public void vertexPointerOffset(int size, int type, int stride, int offset) {
		this.gl11.glVertexPointer(size, type, stride, offset);
	}

	@Override
	public void bufferData(int target, int size, Buffer data, int usage) {
		// Allocates or replaces the bound buffer's store with size bytes; bufferSubData then
		// rewrites a range inside it without reallocating, and that range must fit.
		this.gl11.glBufferData(target, size, data, usage);
	}

	@Override
	public void genBuffers(int n, IntBuffer buffers) {
		this.gl11.glGenBuffers(n, buffers);
	}

	@Override
	public void colorPointerOffset(int size, int type, int stride, int offset) {
		this.gl11.glColorPointer(size, type, stride, offset);
	}

	@Override
	public void texCoordPointerOffset(int size, int type, int stride,
			int offset) {
		this.gl11.glTexCoordPointer(size, type, stride, offset);
	}

	@Override
	public void drawElementsOffset(int mode, int count, int type, int offset) {
		// offset is a byte position in the bound GL_ELEMENT_ARRAY_BUFFER.
		this.gl11.glDrawElements(mode, count, type, offset);
	}

	@Override
	public void bufferSubData(int target, int offset, int size, Buffer data) {
		this.gl11.glBufferSubData(target, offset, size, data);
	}

}
