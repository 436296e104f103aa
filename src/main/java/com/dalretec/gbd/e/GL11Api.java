/*
 * Adds buffer-object calls to the GL API; the Offset variants take a byte offset into the buffer
 * bound with bindBuffer rather than a client-side Buffer, so bindBuffer must come first.
 */
package com.dalretec.gbd.e;

import java.nio.Buffer;
import java.nio.IntBuffer;

public interface GL11Api extends GLApi {
	public void normalPointerOffset(int type, int stride, int offset);

	public void vertexPointerOffset(int size, int type, int stride, int offset);

	public void bindBuffer(int target, int buffer);

	public void bufferData(int target, int size, Buffer data, int usage);

	public void genBuffers(int n, IntBuffer buffers);

	public void colorPointerOffset(int size, int type, int stride, int offset);

	public void texCoordPointerOffset(int size, int type, int stride, int offset);

	public void drawElementsOffset(int mode, int count, int type, int offset);

	public void bufferSubData(int target, int offset, int size, Buffer data);
}
