/*
 * Decodes a file into an Android Bitmap on construction; getPixels repacks it into a fresh direct
 * buffer of RGB or RGBA bytes on each call.
 */
package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalretec.gbd.d.FileHandle;
import com.dalretec.gbd.utils.FileReadException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An image decoded from a file (.tex backgrounds and the sprite pages are PNG or JPEG bytes). The
 * pixels are kept on the CPU until dispose, so a renderer can copy them out.
 */
public class Image {
	private Bitmap bitmap;
	private final String path;

	public Image(FileHandle file) {
		path = file.path();
		// The stream is closed whatever decoding does; a failure to close is ignored.
		InputStream in = file.open2();
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		// BitmapFactory returns null rather than throwing for data it cannot decode, so that case
		// becomes a FileReadException here.
		if (bitmap == null) {
			throw new FileReadException("Not an image: " + file.path(), null);
		}
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/** The pixels, row by row from the top, in the given format. */
	public ByteBuffer getPixels(PixelFormat format) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] argb = new int[w * h];
		bitmap.getPixels(argb, 0, w, 0, 0, w, h);
		ByteBuffer out = ByteBuffer.allocateDirect(w * h * format.bytes).order(ByteOrder.nativeOrder());
		for (int c : argb) {
			// Each ARGB int is split by shifting and the byte cast keeps the low 8 bits:
			// 0x80FF4020 gives R 0xFF, G 0x40, B 0x20 and, for four-byte formats, A 0x80.
			out.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c);
			if (format.bytes == 4) {
				out.put((byte) (c >>> 24));
			}
		}
		// Position returns to 0 with the limit at w*h*bytes, ready to be read.
		out.flip();
		return out;
	}

	/**
	 * After dispose the size and pixel getters cannot be used; a second call does nothing.
	 */
	public void dispose() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
