/*
 * A mutable x, y, z triple used as a point or a direction; set and add change it in place and
 * return it so calls can chain.
 */
package com.dalretec.gbd.math;

/** A 3-vector. */
public class Transform {
	public float x, y, z;

	public Transform() {
	}

	public Transform(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Transform set(Transform v) {
		x = v.x;
		y = v.y;
		z = v.z;
		return this;
	}

	public Transform add(Transform v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}
}
