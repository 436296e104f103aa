/*
 * Keeps a fixed set of Android MediaPlayer objects, one per slot index, for streaming music from
 * the app's assets. playTrack stops the slot, loads the asset through a file descriptor and starts
 * it. The pause, resume and stop methods record in the paused array whether a slot holds a pending
 * pause, so a later resume restarts only tracks that were playing. Slot indices at or above the
 * pool size are ignored, and dispose releases every player and drops the array.
 */
package com.dalretec.gbd.b;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.d.a.AssetFileHandle;

import java.io.IOException;

public class MediaPlayerPool {
	private MediaPlayer[] players = null;
	private int size;
	/**
	 * Set only by pausePlayer and cleared by stopPlayer, so resumePlayer restarts tracks it paused
	 * and never ones that were stopped.
	 */
	private boolean[] paused;

	/**
	 * Every player is created up front, so each slot keeps one player for the pool's lifetime and
	 * none is made per track.
	 */
	public MediaPlayerPool(int aSize) {
		size = aSize;

		paused = new boolean[aSize];

		players = new MediaPlayer[aSize];

		for (int i = 0; i < size; ++i) {
			players[i] = new MediaPlayer();
			paused[i] = false;
		}
	}

	public final void pauseAll() {
		for (int i = 0; i < size; ++i) {
			pausePlayer(i);
		}
	}

	/**
	 * For example, with player 0 playing and player 1 stopped, pauseAll leaves paused as {true,
	 * false}, and resumeAll then starts only player 0.
	 */
	public final void resumeAll() {
		for (int i = 0; i < size; ++i) {
			resumePlayer(i);
		}
	}

	public final void playTrack(int aId, String aMusicTrack, boolean aLoop) {
		stopPlayer(aId);
		if (aId < size) {
			AssetFileHandle h = (AssetFileHandle) Resources.files
					.resolve(aMusicTrack);
			try {
				// reset returns the player to its idle state, which setDataSource requires after
				// any earlier track.
				players[aId].reset();
				AssetFileDescriptor fd = h.getAssetManager().openFd(
						h.path());

				try {
					// The start offset and length pick out the asset's bytes inside the package
					// file that the descriptor refers to.
					players[aId].setDataSource(fd.getFileDescriptor(),
							fd.getStartOffset(), fd.getLength());
				} finally {
					fd.close();
				}
				players[aId].prepare();
				players[aId].seekTo(0);
				players[aId].setLooping(aLoop);
				players[aId].setVolume(1.0f, 1.0f);
				players[aId].start();
			} catch (IOException e) {
				// On failure the error is only printed, and the slot stays silent and unpaused
				// because stopPlayer already ran.
				e.printStackTrace();
			}
		}
	}

	public final void stopAll() {
		for (int i = 0; i < size; ++i) {
			stopPlayer(i);
		}
	}

	public final void stopPlayer(int aId) {
		if (aId < size) {
			// A paused track is stopped too, so resumePlayer does not start it again.
			if (players[aId].isPlaying() || paused[aId]) {
				players[aId].stop();
			}
			paused[aId] = false;
		}
	}

	public final void resumePlayer(int aId) {
		if (aId < size) {
			if (paused[aId]) {
				players[aId].start();
			}
			paused[aId] = false;
		}
	}

	public final void pausePlayer(int aId) {
		if (aId < size) {
			if (players[aId].isPlaying()) {
				paused[aId] = true;
				players[aId].pause();
			} else {
				paused[aId] = false;
			}
		}
	}

	public void dispose() {
		// The null check makes a second dispose do nothing.
		if (players != null) {
			for (int i = 0; i < size; ++i) {
				if (players[i].isPlaying()) {
					players[i].stop();
				}
				players[i].release();
			}
			players = null;
		}
	}
}
