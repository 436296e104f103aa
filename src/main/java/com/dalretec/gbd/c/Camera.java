/*
 * Holds the state a subclass's update works from and writes to: by default the camera sits at the
 * origin looking down -z with +y up, near 1 and far 100, and a zero viewport size until one is
 * set.
 */
package com.dalretec.gbd.c;

import com.dalretec.gbd.math.Frustum;
import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.math.Transform;

/** A camera: where it stands and looks, and the matrices that follow from it. */
public abstract class Camera {
	public final Transform position = new Transform();
	public final Transform direction = new Transform(0, 0, -1);
	public final Transform up = new Transform(0, 1, 0);

	public final Matrix4 projection = new Matrix4();
	public final Matrix4 view = new Matrix4();
	public final Matrix4 combined = new Matrix4();
	public final Matrix4 invProjectionView = new Matrix4();

	public float near = 1;
	public float far = 100;
	public float viewportWidth = 0;
	public float viewportHeight = 0;

	public final Frustum frustum = new Frustum();

	public abstract void update();
}
