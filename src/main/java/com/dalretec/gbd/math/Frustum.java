/*
 * Finds the eight world-space corners of a view volume. It pushes each corner of the clip-space
 * cube through an inverse projection-view matrix and divides by w. The eight Transforms are
 * allocated once and overwritten by every update.
 */
package com.dalretec.gbd.math;

/** The eight corners of a camera's view volume, in world space. */
public class Frustum {
	/**
	 * The near face (z = -1) comes first, then the far face (z = 1), each going counter-clockwise
	 * from the bottom-left corner.
	 */
	private static final float[][] CLIP = { { -1, -1, -1 }, { 1, -1, -1 }, { 1, 1, -1 }, { -1, 1, -1 },
			{ -1, -1, 1 }, { 1, -1, 1 }, { 1, 1, 1 }, { -1, 1, 1 } };

	public final Transform[] planePoints = new Transform[8];

	public Frustum() {
		for (int i = 0; i < 8; i++) {
			planePoints[i] = new Transform();
		}
	}

	/** Maps the clip-space cube through the inverse projection-view matrix. */
	public void update(Matrix4 invProjectionView) {
		float[] m = invProjectionView.val;
		for (int i = 0; i < 8; i++) {
			float x = CLIP[i][0], y = CLIP[i][1], z = CLIP[i][2];
			// Row 3 of the column-major matrix gives w, and dividing by it is the perspective
			// divide; for an affine inverse, such as an orthographic one, w stays 1.
			float w = m[3] * x + m[7] * y + m[11] * z + m[15];
			planePoints[i].x = (m[0] * x + m[4] * y + m[8] * z + m[12]) / w;
			planePoints[i].y = (m[1] * x + m[5] * y + m[9] * z + m[13]) / w;
			planePoints[i].z = (m[2] * x + m[6] * y + m[10] * z + m[14]) / w;
		}
	}
}
