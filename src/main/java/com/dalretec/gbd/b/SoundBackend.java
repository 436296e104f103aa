/*
 * Defines the sound-effect engine: load yields a sound id for play, and play yields the stream id
 * that pause, resume and stop take.
 */
package com.dalretec.gbd.b;

import android.content.res.AssetFileDescriptor;

public interface SoundBackend {
	void release();

	void pause(int aStreamId);

	void resume(int aStreamId);

	void stop(int aStreamId);

	int play(int aSoundId, float aVL, float aVR, int aP, int aPrio, float aS);

	int load(AssetFileDescriptor aAssetFD, int aId);
}
