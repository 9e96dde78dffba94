/*
 * Stand-in for the oms.GameEngine audio device (outside code that cannot be had). It plays
 * nothing, so a sound needs no loading: it keeps, for each sound and music channel, what plays
 * there and whether the music loops.
 */
package oms.GameEngine;

import java.util.HashMap;
import java.util.Map;

public class GameMedia {
	private final Map<Integer, Integer> mSoundChannels = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> mMediaChannels = new HashMap<Integer, Integer>();
	private final Map<Integer, Boolean> mMediaLoops = new HashMap<Integer, Boolean>();

	public void addSound(int res) {
	}

	public void soundStop(int res) {
		mSoundChannels.values().removeIf(r -> r == res);
	}

	public void CH_SoundPlay(int ch, int res) {
		mSoundChannels.put(ch, res);
	}

	public void CH_SoundStop(int ch) {
		mSoundChannels.remove(ch);
	}

	public void CH_MediaPlay(int ch, int res, boolean loop) {
		mMediaChannels.put(ch, res);
		mMediaLoops.put(ch, loop);
	}

	public void CH_MediaStop(int ch) {
		mMediaChannels.remove(ch);
		mMediaLoops.remove(ch);
	}

	/** The sound playing on a channel, or 0. */
	public int getSound(int ch) {
		return mSoundChannels.getOrDefault(ch, 0);
	}

	/** The music playing on a channel, or 0. */
	public int getMedia(int ch) {
		return mMediaChannels.getOrDefault(ch, 0);
	}

	public boolean isMediaLoop(int ch) {
		return mMediaLoops.getOrDefault(ch, false);
	}
}
