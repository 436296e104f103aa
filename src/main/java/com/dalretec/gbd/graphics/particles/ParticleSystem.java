/*
 * A fixed pool of effect slots: spawn claims a free slot and returns its index as the handle, and
 * update steps every active one, queuing each live particle on Resources.renderer. A cap set by
 * setup limits live particles across all effects.
 */
package com.dalretec.gbd.graphics.particles;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.g2d.Frame;
import com.dalretec.gbd.math.util.MathUtils;

/**
 * Live particle effects: spawned by handle, advanced every frame, drawn as sprites on their
 * layer after that layer's other sprites, dropped when done.
 */
public class ParticleSystem {
	/**
	 * Before setup the pool is empty and the cap 0, so spawn returns -1.
	 */
	private ParticleEffect[] effects = new ParticleEffect[0];
	private int maxParticles, liveParticles;

	/** Room for the given number of live effects and of particles in all. */
	public void setup(int maxEffects, int particleCapacity) {
		effects = new ParticleEffect[maxEffects];
		for (int i = 0; i < maxEffects; i++) {
			effects[i] = new ParticleEffect();
		}
		maxParticles = particleCapacity;
		liveParticles = 0;
	}

	/** Starts an effect at x, y; returns its handle, or -1 when every slot is in use. */
	public int spawn(ParticleEmitter emitter, float x, float y, int layer) {
		for (int i = 0; i < effects.length; i++) {
			ParticleEffect e = effects[i];
			if (!e.active) {
				int n = Math.max(emitter.maxParticles, 0);
				e.emitter = emitter;
				e.x = x;
				e.y = y;
				e.layer = layer;
				e.age = 0;
				e.toEmit = 0;
				e.count = 0;
				e.px = new float[n];
				e.py = new float[n];
				e.vx = new float[n];
				e.vy = new float[n];
				e.life = new float[n];
				e.active = true;
				return i;
			}
		}
		return -1;
	}

	public ParticleEffect get(int handle) {
		return handle >= 0 && handle < effects.length ? effects[handle] : null;
	}

	/** Drops every live effect. */
	public void reset() {
		for (ParticleEffect e : effects) {
			e.active = false;
		}
		liveParticles = 0;
	}

	/** Ages, emits and moves the particles, and queues them on the renderer. */
	public void update(float delta) {
		for (ParticleEffect e : effects) {
			if (e.active) {
				step(e, delta);
			}
		}
	}

	private void step(ParticleEffect e, float delta) {
		ParticleEmitter em = e.emitter;
		e.age += delta;
		// A negative duration never stops emitting, so such an effect ends only through reset.
		boolean emitting = em.duration < 0 || e.age < em.duration;
		if (emitting && em.lifespan > 0) {
			// The rate is maxParticles per lifespan: 50 over 2 s gives 0.4 per 16 ms frame; what
			// cannot be emitted while full stays owed in toEmit.
			e.toEmit += delta * em.maxParticles / em.lifespan;
			while (e.toEmit >= 1 && e.count < e.px.length && liveParticles < maxParticles) {
				e.toEmit--;
				int i = e.count++;
				liveParticles++;
				double a = Math.toRadians(em.angle + em.angleVariance * (MathUtils.random.nextFloat() * 2 - 1));
				float v = em.speed + em.speedVariance * (MathUtils.random.nextFloat() * 2 - 1);
				e.px[i] = e.x;
				e.py[i] = e.y;
				e.vx[i] = (float) Math.cos(a) * v;
				// Negated because y points down: angle 90 at speed 100 gives vx about 0 and vy
				// -100, upward.
				e.vy[i] = -(float) Math.sin(a) * v;
				e.life[i] = em.lifespan;
			}
		}
		Frame frame = Resources.renderer.getFrame(em.spriteFrame);
		for (int i = 0; i < e.count;) {
			e.life[i] -= delta;
			if (e.life[i] <= 0) {
				// Swap-remove: i is not advanced, so the particle moved in is still stepped this
				// frame.
				int last = --e.count;
				liveParticles--;
				e.px[i] = e.px[last];
				e.py[i] = e.py[last];
				e.vx[i] = e.vx[last];
				e.vy[i] = e.vy[last];
				e.life[i] = e.life[last];
				continue;
			}
			e.vy[i] += em.gravityY * delta;
			e.px[i] += e.vx[i] * delta;
			e.py[i] += e.vy[i] * delta;
			if (frame != null && frame.getWidth() > 0) {
				// Size is interpolated over life and divided by frame width: start 32, finish 0
				// and a 16-pixel frame give scale 2 at birth and 1 at half life, while alpha falls
				// as 1 - t.
				float t = 1 - e.life[i] / em.lifespan;
				float scale = (em.startSize + (em.finishSize - em.startSize) * t) / frame.getWidth();
				Resources.renderer.drawSpriteScaled(em.spriteFrame, e.px[i], e.py[i], e.layer, 1, 1, 1, 1 - t, scale,
						scale, 0, false, false);
			}
			i++;
		}
		if (!emitting && e.count == 0) {
			e.active = false;
		}
	}
}
