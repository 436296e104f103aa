/*
 * Plays short sound effects through a SoundBackend on a fixed number of channels, each holding at
 * most one stream id. loadSounds reads a packed index file into memory and decodes one group of
 * records that map sound slots to asset file names. It loads each sound not yet loaded into the
 * backend and then drops the file bytes. playChannel stops whatever the channel was playing before
 * it starts the requested sound, and pause and resume keep the stream id while stop clears it.
 */
package com.dalretec.gbd.b;

import android.content.res.AssetFileDescriptor;

import com.dalretec.gbd.Resources;
import com.dalretec.gbd.d.FileHandle;
import com.dalretec.gbd.d.a.AssetFileHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoundEffects {
	private SoundBackend backend = null;

	private int channelCount;
	private int soundCount;
	private ChannelSlot[] channels;
	private SoundSlot[] sounds;

	private byte[] data;
	private long dataLength;

	/**
	 * Combines len bytes starting at off as little-endian unsigned bytes; for example, bytes 0x34
	 * 0x12 with len 2 give 0x1234, which is 4660.
	 */
	private final int readIntLe(byte[] buf, int off, int len) {
		int val = 0;
		for (int i = 0; i < len; ++i) {
			val += (buf[off + i] & 0xFF) << (8 * i);
		}
		return val;
	}

	/**
	 * A streamId of -1 marks an idle channel, and each channel method checks it before calling the
	 * backend.
	 */
	private class ChannelSlot {
		public int streamId = -1;

		public void reset() {
			streamId = -1;
		}
	}

	/**
	 * soundId stays -1 until the backend has loaded the sound; playChannel and loadSounds use this
	 * to tell unloaded slots.
	 */
	private class SoundSlot {
		public int loadIndex = -1;
		public int soundId = -1;
	}

	private final void loadData(String aFileName) {
		// The read is skipped while data is still held, but releaseData runs at the end of every
		// loadSounds, so each load reads the file again.
		if (data == null) {
			FileHandle handle = Resources.files.resolve(aFileName);
			dataLength = handle.length();

			data = new byte[(int) dataLength];
			// readFully, as one read may return less than the whole file.
			try (InputStream in = handle.open2()) {
				new DataInputStream(in).readFully(data);
			} catch (IOException e) {
				e.printStackTrace();
				dataLength = 0;
			}
		}
	}

	/**
	 * Copies aLength bytes from aSrc, starting at aOffset, into the front of aDst, which must hold
	 * at least aLength bytes.
	 */
	private final void copyBytes(byte[] aSrc, byte[] aDst, int aOffset,
			int aLength) {
		for (int i = 0; i < aLength; i++) {
			aDst[i] = aSrc[i + aOffset];
		}
	}

	private void releaseData() {
		if (data != null) {
			data = null;
		}
		dataLength = 0;
	}

	/**
	 * The backend is sized to aChannels streams, and every channel and sound slot starts with its
	 * ids at -1.
	 */
	public SoundEffects(int aChannels, int aSoundCount, int aFreq, int aBufSize) {
		backend = new SoundPoolBackend(aChannels);

		channelCount = aChannels;
		soundCount = aSoundCount;

		channels = new ChannelSlot[aChannels];
		for (int i = 0; i < aChannels; ++i) {
			channels[i] = new ChannelSlot();
		}

		sounds = new SoundSlot[aSoundCount];
		for (int i = 0; i < aSoundCount; ++i) {
			sounds[i] = new SoundSlot();
		}
	}

	public SoundEffects(int aChannels, int aSoundCount) {
		this(aChannels, aSoundCount, 0, 0);
	}

	public final void pauseAll() {
		for (int i = 0; i < channelCount; ++i) {
			pauseChannel(i);
		}
	}

	public final void resumeAll() {
		for (int i = 0; i < channelCount; ++i) {
			resumeChannel(i);
		}
	}

	public final void stopAll() {
		for (int i = 0; i < channelCount; ++i) {
			stopChannel(i);
		}
	}

	public final void stopChannel(int aChannel) {
		if (aChannel < channelCount) {
			if (channels[aChannel].streamId != -1) {
				backend.stop(channels[aChannel].streamId);
				channels[aChannel].reset();
			}
		}
	}

	public final void pauseChannel(int aChannel) {
		if (aChannel < channelCount) {
			if (channels[aChannel].streamId != -1) {
				backend.pause(channels[aChannel].streamId);
			}
		}
	}

	public final void resumeChannel(int aChannel) {
		if (aChannel < channelCount) {
			if (channels[aChannel].streamId != -1) {
				backend.resume(channels[aChannel].streamId);
			}
		}
	}

	public final void playChannel(int aChannel, int aSound, boolean aLoop,
			float aRate, float aVolume) {
		// Stopping first frees the previous stream, so the channel never tracks two streams; if
		// the sound is not loaded, the channel is left idle.
		stopChannel(aChannel);
		if (aChannel < channelCount) {
			if (sounds[aSound].soundId != -1) {
				// -1 loops forever, 0 plays once
				int q = aLoop ? -1 : 0;

				// SoundPoolBackend passes the fourth and fifth arguments to SoundPool's priority
				// and loop parameters, so this call plays at priority 1 with loop q.
				channels[aChannel].streamId = backend.play(sounds[aSound].soundId, aVolume,
						aVolume, 1, q, aRate);
			}
		}
	}

	public void loadSounds(String aFileName, int aLoadIndex) {
		loadData(aFileName);

		byte[] tb = new byte[32];

		// index entries are 6 bytes: 2-byte sound count, 4-byte offset of the records
		int sc = readIntLe(data, 6 * aLoadIndex, 2);
		// For example, aLoadIndex 2 reads the count from bytes 12 and 13 and the record offset
		// from bytes 14 to 17.
		int so = readIntLe(data, 2 + 6 * aLoadIndex, 4);

		// each record is 34 bytes: 2-byte sound id, 32-byte file name
		for (int i = 0; i < sc; ++i) {
			// Record i starts at so + 34 * i; with so at 100, record 3 holds its id at bytes 202
			// and 203 and its name from byte 204.
			int sid = readIntLe(data, (34 * i) + so, 2);
			// Slots already loaded, including by an earlier group, are skipped, so a sound listed
			// in several groups is loaded once.
			if (sounds[sid].soundId == -1) {
				sounds[sid].loadIndex = aLoadIndex;

				copyBytes(data, tb, 2 + (34 * i) + so, 32);
				// Calling trim after adding the prefix strips trailing padding, such as zero bytes
				// or spaces, from the 32-byte name field.
				String sfn = new String(tb);
				sfn = "audio//" + sfn;
				sfn = sfn.trim();

				AssetFileHandle h = (AssetFileHandle) Resources.files
						.resolve(sfn);
				try {
					AssetFileDescriptor fd = h.getAssetManager().openFd(
							h.path());

					// The id the backend returns marks the slot as loaded; if openFd throws, the
					// slot keeps -1 and a later load can try it again.
					sounds[sid].soundId = backend.load(fd, 1);
					fd.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

		releaseData();
	}

	public void dispose() {
		// Streams are stopped before the backend is released; backend is null afterwards, so this
		// object can't be used again.
		stopAll();
		backend.release();
		backend = null;
	}

}
