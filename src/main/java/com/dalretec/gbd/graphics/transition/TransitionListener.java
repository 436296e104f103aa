/*
 * Separates the end of a fade-in from the end of a fade-out.
 */
package com.dalretec.gbd.graphics.transition;

/** Told once when a fade ends, on the GL thread inside the frame. */
public interface TransitionListener {
	public void onFadeInComplete();

	public void onFadeOutComplete();
}
