/*
 * Keeps CPU copies of texture pages and layer backgrounds, a per-layer pool of Draw records and a
 * screen-fade state. Game code loads a sprite file and decodes page groups, then each frame queues
 * draws between beginFrame and render; render uploads any texture not yet on the GL and draws
 * everything with GL ES 1.x client arrays in an orthographic projection of the virtual screen.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.e.GLApi;
import com.dalretec.gbd.e.a.GLProjection;
import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;
import com.dalretec.gbd.utils.FileReadException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The sprite renderer. Frames come from a sprite file; each draw call is queued on its layer, and
 * once a frame the layers are drawn in order, each with its background image under its sprites,
 * with the screen transition on top. Coordinates are the virtual screen's, y pointing down; a
 * frame is drawn with its anchor at the given point.
 *
 * Sprite file: text, one entry a line, '#' starts a comment.
 * "page INDEX GROUP PATH" names a texture page (a PNG asset) and the group that loads it;
 * "ID PAGE X Y WIDTH HEIGHT ANCHORX ANCHORY" is a frame: its source rectangle on the page and its
 * anchor inside that rectangle.
 */
public class SpriteAtlas {

	/** One queued draw. */
	public static final class Draw {
		public int id, layer;
		public float x, y;
		/**
		 * Page rectangle and anchor copied when the draw is queued.
		 */
		int srcX, srcY, offX, offY, width, height;
		float r, g, b, a, scaleX, scaleY, rotation;
		boolean flipX, flipY;
	}

	/** A texture kept on the CPU, uploaded when the GL asks for it. */
	private static final class Texture {
		ByteBuffer pixels;
		/**
		 * stride is the side of the square power-of-two GL texture; glId is set when uploaded
		 * becomes true.
		 */
		int width, height, stride, glId;
		PixelFormat format;
		boolean uploaded;
	}

	/**
	 * Indexed by frame id; ids the file never names leave null gaps.
	 */
	private Frame[] frames = new Frame[0];
	/**
	 * Parallel lists indexed by page number: path and group come from the sprite file, the Texture
	 * from loadSpriteTextures and stays null until its group is loaded.
	 */
	private final List<String> pagePaths = new ArrayList<String>();
	private final List<Integer> pageGroups = new ArrayList<Integer>();
	private final List<Texture> pages = new ArrayList<Texture>();

	private int layerCount;
	private List<Draw>[] queues;
	/**
	 * queued[layer] counts the records of that layer's pooled list in use this frame; records
	 * beyond it are spare and reused.
	 */
	private int[] queued;
	private boolean[] visible;
	private Texture[] backgrounds;
	private String[] backgroundPaths;
	private int[] backgroundX, backgroundY;
	/**
	 * Format for backgrounds set after createBackgroundBuffer; RGB888 until then.
	 */
	private PixelFormat backgroundFormat = PixelFormat.RGB888;

	private TransitionListener listener;
	private TransitionType transition;
	/**
	 * fadeAlpha keeps its last value once a transition ends, so a finished fade-out keeps covering
	 * the screen.
	 */
	private float fadeTime, fadeDuration, fadeAlpha;
	private float fadeR, fadeG, fadeB;

	private final GLProjection projector = new GLProjection();
	/**
	 * Scratch client arrays for one quad: four x,y vertices, four texture coordinates and four
	 * RGBA colours.
	 */
	private final FloatBuffer vertices = floats(8), coords = floats(8), colors = floats(16);

	/**
	 * Initial size of each layer's Draw list.
	 */
	private final int capacity;

	public SpriteAtlas(int capacity) {
		this.capacity = capacity;
		setLayerCount(1);
	}

	@SuppressWarnings("unchecked")
	public void setLayerCount(int count) {
		layerCount = count;
		queues = new List[count];
		for (int i = 0; i < count; i++) {
			queues[i] = new ArrayList<Draw>(capacity);
		}
		queued = new int[count];
		visible = new boolean[count];
		java.util.Arrays.fill(visible, true);
		backgrounds = new Texture[count];
		backgroundPaths = new String[count];
		backgroundX = new int[count];
		backgroundY = new int[count];
	}

	public void loadSpriteFile(String path) {
		// Everything from a previous sprite file is dropped first, decoded pages included.
		frames = new Frame[0];
		pagePaths.clear();
		pageGroups.clear();
		pages.clear();
		try {
			// Needs Resources.files, so GameActivity.initialize must have run.
			BufferedReader in = new BufferedReader(new InputStreamReader(Resources.files.resolve(path).open2()));
			for (String line; (line = in.readLine()) != null;) {
				// Comments are cut and fields split on whitespace; a blank line yields one empty
				// field and is skipped.
				String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
				if (f[0].isEmpty()) {
					continue;
				}
				if (f[0].equals("page")) {
					int index = Integer.parseInt(f[1]);
					// Pads the lists with empty entries (group -1, no path) so page lines may come
					// in any order: page 3 first gives four entries with 0 to 2 empty.
					while (pagePaths.size() <= index) {
						pagePaths.add(null);
						pageGroups.add(-1);
						pages.add(null);
					}
					pageGroups.set(index, Integer.parseInt(f[2]));
					pagePaths.set(index, f[3]);
					continue;
				}
				// A non-numeric field throws NumberFormatException, which is not wrapped like read
				// errors.
				int id = Integer.parseInt(f[0]);
				if (id >= frames.length) {
					// The array grows to the largest id seen, so ids 0 and 5 give length 6 with 1
					// to 4 null.
					frames = java.util.Arrays.copyOf(frames, id + 1);
				}
				frames[id] = new Frame(Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]),
						Integer.parseInt(f[4]), Integer.parseInt(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7]));
			}
			in.close();
		} catch (IOException e) {
			throw new FileReadException("Error reading sprite file: " + path, e);
		}
	}

	/** Decodes the texture pages of one group. */
	public void loadSpriteTextures(int group) {
		for (int i = 0; i < pagePaths.size(); i++) {
			// The path check skips padding entries, whose group is -1.
			if (pageGroups.get(i) == group && pagePaths.get(i) != null) {
				Image image = new Image(Resources.files.resolve(pagePaths.get(i)));
				pages.set(i, texture(image, PixelFormat.RGBA8888));
				// getPixels copied the pixels, so the bitmap is freed at once; loading a group
				// again replaces its Texture objects, which then upload afresh.
				image.dispose();
			}
		}
	}

	/** Makes the loaded pages ready to draw: they are uploaded at the next frame drawn. */
	public void initSprites() {
		for (Texture page : pages) {
			if (page != null) {
				page.uploaded = false;
			}
		}
	}

	public Frame getFrame(int id) {
		// Negative, too large and gap ids all give null, and the getters below then report 0.
		return id >= 0 && id < frames.length ? frames[id] : null;
	}

	/**
	 * These getters give the source rectangle in page pixels, not a screen position.
	 */
	public int getLeft(int id) {
		Frame f = getFrame(id);
		return f == null ? 0 : f.x;
	}

	public int getRight(int id) {
		Frame f = getFrame(id);
		return f == null ? 0 : f.x + f.width;
	}

	public int getTop(int id) {
		Frame f = getFrame(id);
		return f == null ? 0 : f.y;
	}

	public int getBottom(int id) {
		Frame f = getFrame(id);
		return f == null ? 0 : f.y + f.height;
	}

	public int getWidth(int id) {
		Frame f = getFrame(id);
		return f == null ? 0 : f.width;
	}

	public int getHeight(int id) {
		Frame f = getFrame(id);
		return f == null ? 0 : f.height;
	}

	public void drawSprite(int id, float x, float y, int layer) {
		// Untinted, opaque, unscaled, unrotated and unflipped.
		drawSpriteScaled(id, x, y, layer, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	public void drawSpriteScaled(int id, float x, float y, int layer, float r, float g, float b, float a,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		Frame f = getFrame(id);
		if (f != null) {
			draw(id, x, y, layer, f.x, f.y, f.offsetX, f.offsetY, f.width, f.height, r, g, b, a, scaleX, scaleY,
					rotation, flipX, flipY);
		}
	}

	/** Draws the frame stretched to width x height. */
	public void draw(int id, float x, float y, int layer, int width, int height, float r, float g, float b,
			float a, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		Frame f = getFrame(id);
		if (f != null && f.width > 0 && f.height > 0) {
			// The stretch folds into the scale: a 16-wide frame drawn 32 wide with scaleX 1
			// becomes scaleX 2; frames of zero width or height draw nothing.
			drawSpriteScaled(id, x, y, layer, r, g, b, a, scaleX * width / f.width, scaleY * height / f.height,
					rotation, flipX, flipY);
		}
	}

	/** Draws the source rectangle srcX, srcY, width, height of the frame's page, anchored at offX, offY. */
	public void draw(int id, float x, float y, int layer, int srcX, int srcY, int offX, int offY, int width,
			int height, float r, float g, float b, float a, float scaleX, float scaleY, float rotation,
			boolean flipX, boolean flipY) {
		// The id only has to exist: the texture comes from its frame's page, but the rectangle and
		// anchor are the ones passed in. Draws on a layer outside 0 to layerCount-1 are dropped.
		if (getFrame(id) == null || layer < 0 || layer >= layerCount) {
			return;
		}
		List<Draw> queue = queues[layer];
		// The pool grows by one record only when every record is in use, and records are never
		// removed, so after a busy frame later frames allocate nothing.
		if (queued[layer] == queue.size()) {
			queue.add(new Draw());
		}
		Draw d = queue.get(queued[layer]++);
		d.id = id;
		d.layer = layer;
		d.x = x;
		d.y = y;
		d.srcX = srcX;
		d.srcY = srcY;
		d.offX = offX;
		d.offY = offY;
		d.width = width;
		d.height = height;
		d.r = r;
		d.g = g;
		d.b = b;
		d.a = a;
		d.scaleX = scaleX;
		d.scaleY = scaleY;
		d.rotation = rotation;
		d.flipX = flipX;
		d.flipY = flipY;
	}

	/** The draws queued on a layer in this frame, in call order. */
	public List<Draw> getQueue(int layer) {
		// A view of pooled records: both the list and its Draw objects are overwritten by later
		// draws and the next frame, so copy what must be kept.
		return queues[layer].subList(0, queued[layer]);
	}

	/**
	 * Hit test: true when the box around (px, py), reaching left, right, up and down by the given
	 * extents, meets frame frameId placed with its anchor at (fx, fy). Touching counts.
	 */
	public boolean overlaps(int px, int py, int left, int right, int top, int bottom, int frameId, int fx, int fy) {
		Frame f = getFrame(frameId);
		if (f == null) {
			return false;
		}
		// Frame's top-left on screen: a 16x16 frame with anchor 8, 8 at 100, 100 spans 92 to 108,
		// so point 110, 100 with left 2 reaches 108 and counts as touching.
		int x0 = fx - f.offsetX, y0 = fy - f.offsetY;
		return px - left <= x0 + f.width && px + right >= x0 && py - top <= y0 + f.height && py + bottom >= y0;
	}

	public void setLayerVisible(int layer, boolean show) {
		visible[layer] = show;
	}

	/**
	 * Sets up the buffer layer backgrounds are copied into. Backgrounds are kept at their own size and
	 * drawn where setLayerBackground puts them, so only the pixel format is kept.
	 */
	public void createBackgroundBuffer(int width, int height, int x, int y, int u, int v, PixelFormat format) {
		backgroundFormat = format;
	}

	/** Shows image as the layer's background, its top-left corner at x, y. The pixels are copied. */
	public void setLayerBackground(int layer, Image image, int x, int y) {
		// Uses the format current at this call, so createBackgroundBuffer must come first to
		// change it; the image may be disposed afterwards.
		backgrounds[layer] = texture(image, backgroundFormat);
		backgroundPaths[layer] = image.getPath();
		backgroundX[layer] = x;
		backgroundY[layer] = y;
	}

	/** The file shown as the layer's background while the layer is visible, or null. */
	public String getLayerBackground(int layer) {
		return visible[layer] ? backgroundPaths[layer] : null;
	}

	public void setTransitionListener(TransitionListener transitionListener) {
		listener = transitionListener;
	}

	/** Fades from or to the colour (0xRRGGBB; 0 is black) over the given seconds. */
	public void startTransition(TransitionType type, int color, float seconds) {
		transition = type;
		fadeTime = 0;
		fadeDuration = seconds;
		// Channels are taken by shifting: 0xFF8000 gives 1, 128/255 (about 0.5) and 0.
		fadeR = (color >> 16 & 255) / 255f;
		fadeG = (color >> 8 & 255) / 255f;
		fadeB = (color & 255) / 255f;
		// Any type other than FadeInFromBlack is handled as a fade-out, its colour rising from
		// clear to opaque.
		fadeAlpha = type == TransitionType.FadeInFromBlack ? 1 : 0;
	}

	public boolean isFading() {
		return transition != null;
	}

	/** Advances the transition; at its end the listener is told once. A fade-out stays dark. */
	public void update(float delta) {
		if (transition == null) {
			return;
		}
		fadeTime += delta;
		// A duration of 0 or less ends the transition on the first update.
		float t = fadeDuration <= 0 ? 1 : Math.min(1, fadeTime / fadeDuration);
		fadeAlpha = transition == TransitionType.FadeInFromBlack ? 1 - t : t;
		if (t >= 1) {
			TransitionType ended = transition;
			// Cleared before the listener is told, so its callback may start the next transition.
			transition = null;
			if (listener != null) {
				if (ended == TransitionType.FadeInFromBlack) {
					listener.onFadeInComplete();
				} else {
					listener.onFadeOutComplete();
				}
			}
		}
	}

	/** Empties the layers' queues for a new frame. */
	public void beginFrame() {
		// Only the counts are reset; the Draw records stay for reuse.
		java.util.Arrays.fill(queued, 0);
	}

	/** After the GL context was lost: every texture is uploaded again. */
	public void reloadTextures() {
		// Each texture gets a fresh GL id when next bound, since bind generates one whenever
		// uploaded is false.
		initSprites();
		for (Texture t : backgrounds) {
			if (t != null) {
				t.uploaded = false;
			}
		}
	}

	/** Draws the frame: each visible layer's background and sprites, then the transition. */
	public void render(GLApi gl, float width, float height) {
		gl.setMatrixMode(GL10.GL_PROJECTION);
		gl.loadIdentity();
		// The projection spans the virtual size, not the surface size, with top 0 so y points
		// down; the GL viewport stretches it over the surface.
		projector.setOrtho2D(gl, 0, width, height, 0);
		gl.setMatrixMode(GL10.GL_MODELVIEW);
		gl.loadIdentity();
		gl.enable(GL10.GL_BLEND);
		// Alpha blending lets tint alpha, particle fades and the fade quad show what lies beneath.
		gl.blendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.enableClientState(GL10.GL_VERTEX_ARRAY);
		gl.enableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.enableClientState(GL10.GL_COLOR_ARRAY);
		gl.enable(GL10.GL_TEXTURE_2D);
		for (int layer = 0; layer < layerCount; layer++) {
			if (!visible[layer]) {
				continue;
			}
			Texture bg = backgrounds[layer];
			if (bg != null && bind(gl, bg)) {
				// A background is drawn whole at its own size from its top-left corner, untinted.
				quad(gl, bg, backgroundX[layer], backgroundY[layer], 0, 0, 0, 0, bg.width, bg.height, 1, 1, 1, 1, 1, 1,
						0, false, false);
			}
			for (int i = 0; i < queued[layer]; i++) {
				Draw d = queues[layer].get(i);
				// Draws whose id lies past the current frame table, or whose page is not loaded,
				// are skipped without error.
				Texture page = d.id < frames.length ? pageOf(frames[d.id]) : null;
				if (page != null && bind(gl, page)) {
					quad(gl, page, d.x, d.y, d.srcX, d.srcY, d.offX, d.offY, d.width, d.height, d.r, d.g, d.b, d.a,
							d.scaleX, d.scaleY, d.rotation, d.flipX, d.flipY);
				}
			}
		}
		// Texturing is off for the fade, so the quad is plain colour; its texture coordinates are
		// zeros.
		gl.disable(GL10.GL_TEXTURE_2D);
		if (fadeAlpha > 0) {
			// The fade quad covers the whole virtual screen above every layer.
			quad(gl, null, 0, 0, 0, 0, 0, 0, (int) width, (int) height, fadeR, fadeG, fadeB, fadeAlpha, 1, 1, 0,
					false, false);
		}
	}

	private Texture pageOf(Frame f) {
		// Null for a page index outside the list or a page whose group is not loaded.
		return f.page >= 0 && f.page < pages.size() ? pages.get(f.page) : null;
	}

	/**
	 * The image must still hold its bitmap; its pixels are copied into a direct buffer.
	 */
	private static Texture texture(Image image, PixelFormat format) {
		Texture t = new Texture();
		t.format = format;
		t.width = image.getWidth();
		t.height = image.getHeight();
		t.pixels = image.getPixels(format);
		return t;
	}

	/** Binds the texture, uploading it first if needed into a power-of-two GL texture. */
	private boolean bind(GLApi gl, Texture t) {
		if (!t.uploaded) {
			IntBuffer id = IntBuffer.allocate(1);
			gl.genTextures(1, id);
			t.glId = id.get(0);
			// Smallest power of two at least the larger side, so 300x200 gives a 512x512 texture.
			t.stride = 1;
			while (t.stride < Math.max(t.width, t.height)) {
				t.stride <<= 1;
			}
			gl.bindTexture(GL10.GL_TEXTURE_2D, t.glId);
			gl.texParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.texParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			int f = t.format.glFormat;
			// Null data allocates the square texture; texSubImage2D then fills only its top-left
			// width x height.
			gl.texImage2D(GL10.GL_TEXTURE_2D, 0, f, t.stride, t.stride, 0, f, GL10.GL_UNSIGNED_BYTE, null);
			gl.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, t.width, t.height, f, GL10.GL_UNSIGNED_BYTE, t.pixels);
			t.uploaded = true;
		}
		gl.bindTexture(GL10.GL_TEXTURE_2D, t.glId);
		return true;
	}

	/** One textured (or, without a texture, plain) quad, scaled and rotated about its anchor. */
	private void quad(GLApi gl, Texture t, float x, float y, int srcX, int srcY, int offX, int offY, int w, int h,
			float r, float g, float b, float a, float scaleX, float scaleY, float rotation, boolean flipX,
			boolean flipY) {
		// Rotation is in degrees; with y down a positive angle turns clockwise on screen.
		float cos = (float) Math.cos(Math.toRadians(rotation)), sin = (float) Math.sin(Math.toRadians(rotation));
		// Corners relative to the anchor in triangle-strip order: top-left, top-right,
		// bottom-left, bottom-right. With w 16, offX 8 and scaleX 2 the quad spans x-16 to x+16.
		float[] cx = { -offX, w - offX, -offX, w - offX };
		float[] cy = { -offY, -offY, h - offY, h - offY };
		vertices.clear();
		for (int i = 0; i < 4; i++) {
			float px = cx[i] * scaleX, py = cy[i] * scaleY;
			vertices.put(x + px * cos - py * sin).put(y + px * sin + py * cos);
		}
		vertices.flip();
		coords.clear();
		if (t != null) {
			// Coordinates divide by stride because the image fills only part of the square
			// texture: srcX 256 and w 32 on a 512 texture give u 0.5 to 0.5625. Pixel row 0 is the
			// top, so v0 is the top edge.
			float u0 = (float) srcX / t.stride, u1 = (float) (srcX + w) / t.stride;
			float v0 = (float) srcY / t.stride, v1 = (float) (srcY + h) / t.stride;
			// Flipping swaps texture coordinates only; the corners stay, so the image mirrors
			// within the same screen rectangle.
			if (flipX) {
				float s = u0;
				u0 = u1;
				u1 = s;
			}
			if (flipY) {
				float s = v0;
				v0 = v1;
				v1 = s;
			}
			coords.put(u0).put(v0).put(u1).put(v0).put(u0).put(v1).put(u1).put(v1);
		} else {
			coords.put(new float[8]);
		}
		coords.flip();
		colors.clear();
		for (int i = 0; i < 4; i++) {
			colors.put(r).put(g).put(b).put(a);
		}
		colors.flip();
		// drawArrays reads the client arrays during the call, so the scratch buffers can be
		// refilled for the next quad straight after.
		gl.vertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.texCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		gl.colorPointer(4, GL10.GL_FLOAT, 0, colors);
		gl.drawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static FloatBuffer floats(int n) {
		// GL client arrays need direct buffers in native byte order; 4 bytes per float.
		return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
