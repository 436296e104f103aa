/*
 * Chooses which of the two fades a transition runs, toward or away from black.
 */
package com.dalretec.gbd.graphics.transition;

public enum TransitionType {
	FadeInFromBlack, FadeOutToBlack
}
