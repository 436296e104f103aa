/*
 * Reads an effect definition by pulling through the XML and pairing each key element with the next
 * real or integer element, regardless of the surrounding dict structure; the pairs go into a map
 * and the known keys are copied into fields.
 */
package com.dalretec.gbd.graphics.particles;

import android.util.Xml;

import com.dalretec.gbd.d.FileHandle;
import com.dalretec.gbd.utils.FileReadException;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A particle effect's definition, read from a property list (.plist: a dict of key and real or
 * integer values). Keys read: maxParticles, duration (seconds; -1 emits for ever),
 * particleLifespan, speed, speedVariance, angle and angleVariance (degrees, 90 is up),
 * gravityy (pixels/s², positive is down), startParticleSize, finishParticleSize (pixels), and
 * spriteFrame, the sprite frame each particle is drawn with.
 */
public class ParticleEmitter {
	int maxParticles;
	float duration, lifespan, speed, speedVariance, angle, angleVariance, gravityY, startSize, finishSize;
	int spriteFrame;
	/** The blend destination factor asked for; the renderer blends with GL_ONE_MINUS_SRC_ALPHA (771). */
	int blendDestination;

	public void load(FileHandle file, int blendDst) {
		Map<String, Float> values = new HashMap<String, Float>();
		try {
			InputStream in = file.open2();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String key = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("key")) {
					// A key followed by another kind of value, such as a string, stays pending
					// until the next key element replaces it.
					key = parser.nextText().trim();
				} else if (key != null && (tag.equals("real") || tag.equals("integer"))) {
					// Integers are parsed as floats too and cast back where a field is an int.
					values.put(key, Float.parseFloat(parser.nextText().trim()));
					key = null;
				}
			}
			in.close();
		} catch (Exception e) {
			throw new FileReadException("Error reading particle file: " + file.path(), e);
		}
		// A missing key reads as 0, so a missing duration or lifespan means the effect emits
		// nothing.
		maxParticles = (int) get(values, "maxParticles");
		duration = get(values, "duration");
		lifespan = get(values, "particleLifespan");
		speed = get(values, "speed");
		speedVariance = get(values, "speedVariance");
		angle = get(values, "angle");
		angleVariance = get(values, "angleVariance");
		gravityY = get(values, "gravityy");
		startSize = get(values, "startParticleSize");
		finishSize = get(values, "finishParticleSize");
		spriteFrame = (int) get(values, "spriteFrame");
		blendDestination = blendDst;
	}

	private static float get(Map<String, Float> values, String key) {
		Float v = values.get(key);
		return v == null ? 0 : v;
	}
}
