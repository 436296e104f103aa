/*
 * Per-effect state owned by ParticleSystem; the first count entries of the parallel arrays are
 * live particles.
 */
package com.dalretec.gbd.graphics.particles;

/** A live effect: an emitter's particles at one place on one layer. */
public class ParticleEffect {
	ParticleEmitter emitter;
	float x, y, age, toEmit;
	int layer, count;
	boolean active;
	float[] px, py, vx, vy, life;
}
