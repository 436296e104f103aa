/*
 * Immutable record made by SpriteAtlas.loadSpriteFile from one frame line; x, y are page pixels
 * and the offsets run from the rectangle's top-left, so a 16x16 frame with offsets 8, 8 is drawn
 * centred on its point.
 */
package com.dalretec.gbd.graphics.g2d;

/** One sprite frame: its texture page, source rectangle and anchor (pivot) inside it. */
public class Frame {
	final int page;
	final int x, y, width, height;
	final int offsetX, offsetY;

	Frame(int page, int x, int y, int width, int height, int offsetX, int offsetY) {
		this.page = page;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
