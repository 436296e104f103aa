/*
 * Fronts the sound effects and the music pool with two enable switches. initialize must run first;
 * until then both parts are null, and every call that would reach them does nothing. Disabling
 * music stops every music player at once. Disabling sound only blocks new effects and resuming, so
 * effects already playing keep running.
 */
package com.dalretec.gbd.b;

public class SoundManager {
	private SoundEffects effects = null;
	private MediaPlayerPool music = null;

	private boolean musicEnabled;
	private boolean soundEnabled;

	public void initialize(int aMusicChannels, int aSoundChannels,
			int aSoundCount) {

		effects = new SoundEffects(aSoundChannels, aSoundCount);
		music = new MediaPlayerPool(aMusicChannels);

		musicEnabled = true;
		soundEnabled = true;
	}

	public final void pauseAll() {
		pauseMusic();
		pauseSounds();
	}

	public final void resumeAll() {
		resumeMusic();
		resumeSounds();
	}

	public final void playSound(int aChannel, int aSound) {
		playEffect(aChannel, aSound, false, 1.0f, 1.0f);
	}

	public final void playEffect(int aChannel, int aSound, boolean aLoop,
			float aRate, float aVolume) {
		if (soundEnabled) {
			if (effects != null) {
				effects.playChannel(aChannel, aSound, aLoop, aRate, aVolume);
			}
		}
	}

	public void loadSound(String aFileName, int aLoadIndex) {
		if (effects != null) {
			effects.loadSounds(aFileName, aLoadIndex);
		}
	}

	/**
	 * Music can't be started while disabled, and setMusicEnabled stopped it on disabling, so there
	 * is nothing to pause in that state.
	 */
	public final void pauseMusic() {
		if (musicEnabled) {
			if (music != null) {
				music.pauseAll();
			}
		}
	}

	public final void resumeMusic() {
		if (musicEnabled) {
			if (music != null) {
				music.resumeAll();
			}
		}
	}

	public final void playMusic(int aChannel, String aMusicTrack, boolean aLoop) {
		if (musicEnabled) {
			if (music != null) {
				music.playTrack(aChannel, aMusicTrack, aLoop);
			}
		}
	}

	/**
	 * This is not gated by musicEnabled, so a channel can be stopped in either state.
	 */
	public final void stopMusic(int aChannel) {
		if (music != null) {
			music.stopPlayer(aChannel);
		}
	}

	public final void setMusicEnabled(boolean aEnabled) {
		musicEnabled = aEnabled;
		if (!aEnabled) {
			if (music != null) {
				music.stopAll();
			}
		}
	}

	public final boolean isMusicEnabled() {
		return musicEnabled;
	}

	public final void setSoundEnabled(boolean aEnabled) {
		soundEnabled = aEnabled;
	}

	public final boolean isSoundEnabled() {
		return soundEnabled;
	}

	/**
	 * This is not gated by soundEnabled, so effects can still be paused while sound is disabled;
	 * resumeSounds is gated.
	 */
	public final void pauseSounds() {
		if (effects != null) {
			effects.pauseAll();
		}
	}

	public final void resumeSounds() {
		if (soundEnabled) {
			if (effects != null) {
				effects.resumeAll();
			}
		}
	}

	/**
	 * Each part is set to null after disposal, so a repeated dispose, or any later call, does
	 * nothing.
	 */
	public void dispose() {
		if (music != null) {
			music.dispose();
			music = null;
		}
		if (effects != null) {
			effects.dispose();
			effects = null;
		}
	}
}
