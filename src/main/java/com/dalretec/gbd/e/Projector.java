/*
 * SpriteAtlas passes bottom as the height and top as 0, so y points down.
 */
package com.dalretec.gbd.e;

/** Sets up a 2D orthographic projection. */
public interface Projector {
	public void setOrtho2D(GLApi gl, float left, float right, float bottom, float top);
}
