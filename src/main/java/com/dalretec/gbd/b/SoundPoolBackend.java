/*
 * Implements SoundBackend by forwarding each call to one Android SoundPool, created for a given
 * maximum number of streams.
 */
package com.dalretec.gbd.b;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Silences the deprecation warning for the three-argument SoundPool constructor.
 */
@SuppressWarnings("deprecation")
public class SoundPoolBackend implements SoundBackend {
	private SoundPool pool = null;

	public SoundPoolBackend(int aStreams) {

		// Streams play on the music audio stream, with source quality 0.
		pool = new SoundPool(aStreams, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public int play(int aSoundId, float aVL, float aVR, int aP, int aPrio,
			float aS) {
		// The arguments follow SoundPool.play's order, so aP lands on priority and aPrio on the
		// loop count.
		return pool.play(aSoundId, aVL, aVR, aP, aPrio, aS);
	}

	@Override
	public int load(AssetFileDescriptor aAssetFD, int aId) {
		return pool.load(aAssetFD, aId);
	}

	@Override
	public void release() {
		pool.release();
		// With the pool set to null, any later call throws NullPointerException.
		pool = null;
	}

	@Override
	public void pause(int aStreamId) {
		pool.pause(aStreamId);
	}

	@Override
	public void resume(int aStreamId) {
		pool.resume(aStreamId);
	}

	@Override
	public void stop(int aStreamId) {
		pool.stop(aStreamId);
	}
}
