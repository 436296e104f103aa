/*
 * bytes sets how Image.getPixels packs each pixel; SpriteAtlas passes glFormat as both internal
 * and upload format.
 */
package com.dalretec.gbd.graphics;

/** Pixel layouts of textures: bytes per pixel and the GL format. */
public enum PixelFormat {
	RGB888(3, 0x1907), RGBA8888(4, 0x1908);

	public final int bytes;
	public final int glFormat;

	PixelFormat(int bytes, int glFormat) {
		this.bytes = bytes;
		this.glFormat = glFormat;
	}
}
