/*
 * Orthographic camera whose update rebuilds the projection, view, combined and inverse matrices
 * and the frustum from the inherited viewport, zoom and orientation fields.
 */
package com.dalretec.gbd.c;

import com.dalretec.gbd.math.Matrix4;
import com.dalretec.gbd.math.Transform;

public class OrthoCamera extends Camera {
	public float zoom = 1;
	private final Transform transform = new Transform();

	/**
	 * The matrices are left unset here, so update must be called before the camera is used.
	 */
	public OrthoCamera() {
		near = 0;
	}

	public void update() {
		// The box is centred on the view axis and scaled by zoom; for example, an 800 by 480
		// viewport at zoom 2 spans -800 to 800 by -480 to 480.
		projection.setToOrtho(zoom * -viewportWidth / 2, zoom * (viewportWidth / 2), zoom
				* -(viewportHeight / 2), zoom * (viewportHeight / 2), Math.abs(near), Math
				.abs(far));

		view.setToLookAt(position, transform.set(position).add(direction), up);

		// combined must be final before it is copied and inverted, because the frustum is derived
		// from that inverse.
		combined.set(projection);
		Matrix4.mul(combined.val, view.val);
		invProjectionView.set(combined);
		Matrix4.inv(invProjectionView.val);
		frustum.update(invProjectionView);
	}

	public OrthoCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		near = 0;
		update();
	}

	public void setViewport(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		near = 0;
		update();
	}

}
