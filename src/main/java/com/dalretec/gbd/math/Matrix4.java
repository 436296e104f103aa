/*
 * A 4x4 float matrix with builders for orthographic and look-at matrices, plus static helpers that
 * multiply or invert raw 16-float arrays in place. Every method assumes the same column-major
 * layout, so the translation sits in val[12..14]. Frustum.update reads an inverse projection-view
 * matrix through this layout.
 */
package com.dalretec.gbd.math;

/** A 4x4 matrix, column-major in val (val[col * 4 + row]). */
public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		// Starts as the identity: only the diagonal is set, because new arrays are already zero.
		val[0] = val[5] = val[10] = val[15] = 1;
	}

	public Matrix4 set(Matrix4 m) {
		System.arraycopy(m.val, 0, val, 0, 16);
		return this;
	}

	/**
	 * Maps the box [left, right] x [bottom, top] x [-near, -far] onto the cube from -1 to 1. For
	 * example, left 0 and right 1280 give val[0] = 2/1280 and val[12] = -1, so x 0 maps to -1 and
	 * x 1280 maps to 1. Equal bounds give infinite or NaN entries rather than an exception.
	 */
	public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		java.util.Arrays.fill(val, 0);
		val[0] = 2 / (right - left);
		val[5] = 2 / (top - bottom);
		val[10] = -2 / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		val[15] = 1;
		return this;
	}

	/** A view matrix looking from position at target, with the given up direction. */
	public Matrix4 setToLookAt(Transform position, Transform target, Transform up) {
		// The forward vector f, normalised; a position equal to the target gives length 0 and NaN
		// entries.
		float fx = target.x - position.x, fy = target.y - position.y, fz = target.z - position.z;
		float fl = (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
		fx /= fl;
		fy /= fl;
		fz /= fl;
		// The side vector s = f x up, normalised; an up vector parallel to f makes s zero and the
		// matrix NaN.
		float sx = fy * up.z - fz * up.y, sy = fz * up.x - fx * up.z, sz = fx * up.y - fy * up.x;
		float sl = (float) Math.sqrt(sx * sx + sy * sy + sz * sz);
		sx /= sl;
		sy /= sl;
		sz /= sl;
		// The true up vector u = s x f is already unit length, because s and f are unit vectors
		// and perpendicular.
		float ux = sy * fz - sz * fy, uy = sz * fx - sx * fz, uz = sx * fy - sy * fx;
		java.util.Arrays.fill(val, 0);
		val[0] = sx;
		val[4] = sy;
		val[8] = sz;
		val[1] = ux;
		val[5] = uy;
		val[9] = uz;
		// The third row is -f, so the camera looks down its own negative z axis.
		val[2] = -fx;
		val[6] = -fy;
		val[10] = -fz;
		// The translation is the position rotated and negated; the third entry's sign is flipped
		// because that row holds -f.
		val[12] = -(sx * position.x + sy * position.y + sz * position.z);
		val[13] = -(ux * position.x + uy * position.y + uz * position.z);
		val[14] = fx * position.x + fy * position.y + fz * position.z;
		val[15] = 1;
		return this;
	}

	/** a = a * b. */
	public static void mul(float[] a, float[] b) {
		// Sums go into a temporary so they keep reading a's old values, which also lets a and b be
		// the same array.
		float[] r = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float s = 0;
				for (int k = 0; k < 4; k++) {
					// Row `row` of a times column `col` of b, both read column-major.
					s += a[k * 4 + row] * b[col * 4 + k];
				}
				r[col * 4 + row] = s;
			}
		}
		System.arraycopy(r, 0, a, 0, 16);
	}

	/** Inverts m in place by Gauss-Jordan elimination; false (m unchanged) when it is singular. */
	public static boolean inv(float[] m) {
		// Builds the augmented matrix [M | I] in doubles, with rows stored row-major so that whole
		// rows can be swapped.
		double[][] a = new double[4][8];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				a[row][col] = m[col * 4 + row];
			}
			a[row][4 + row] = 1;
		}
		for (int c = 0; c < 4; c++) {
			// Partial pivoting: takes the row with the largest magnitude in column c, which limits
			// rounding error.
			int p = c;
			for (int r = c + 1; r < 4; r++) {
				if (Math.abs(a[r][c]) > Math.abs(a[p][c])) {
					p = r;
				}
			}
			// A zero pivot means column c is zero from row c down, so the matrix is singular; m
			// has not been written yet.
			if (a[p][c] == 0) {
				return false;
			}
			double[] t = a[c];
			a[c] = a[p];
			a[p] = t;
			double d = a[c][c];
			for (int k = 0; k < 8; k++) {
				a[c][k] /= d;
			}
			// Clears column c from every other row, so the left half becomes the identity.
			for (int r = 0; r < 4; r++) {
				if (r != c && a[r][c] != 0) {
					double f = a[r][c];
					for (int k = 0; k < 8; k++) {
						a[r][k] -= f * a[c][k];
					}
				}
			}
		}
		// The right half now holds the inverse, which is copied back in column-major order.
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				m[col * 4 + row] = (float) a[row][4 + col];
			}
		}
		return true;
	}
}
