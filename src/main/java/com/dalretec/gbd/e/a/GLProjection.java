/*
 * Applies a 2D orthographic projection through GLU, which multiplies it onto the current matrix.
 */
package com.dalretec.gbd.e.a;

import android.opengl.GLU;

import com.dalretec.gbd.e.GLApi;
import com.dalretec.gbd.e.Projector;

public class GLProjection implements Projector {

	@Override
	public void setOrtho2D(GLApi aGl, float aLeft, float aRight, float aBottom,
			float atop) {
		// Any GLApi that is not a GL10Api throws ClassCastException here.
		GL10Api gl = (GL10Api) aGl;
		GLU.gluOrtho2D(gl.gl, aLeft, aRight, aBottom, atop);
	}

}
