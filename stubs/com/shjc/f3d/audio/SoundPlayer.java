package com.shjc.f3d.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Stand-in for the engine library's sound-effect player (outside code, not part of this project),
 * on SoundPool: sounds are loaded by raw id and played while sound is enabled.
 */
public class SoundPlayer {
	private static SoundPlayer sSingleton;

	private final Context mContext;
	private final SoundPool mPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
	private boolean mEnabled = true;

	private SoundPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (sSingleton == null) {
			sSingleton = new SoundPlayer(context.getApplicationContext());
		}
	}

	public static SoundPlayer getSingleton() {
		return sSingleton;
	}

	public boolean hasSound(int rawId) {
		return mSounds.containsKey(rawId);
	}

	public void addSound(int rawId) {
		mSounds.put(rawId, mPool.load(mContext, rawId, 1));
	}

	public void playSound(int rawId) {
		Integer sound = mSounds.get(rawId);
		if (mEnabled && sound != null) {
			mPool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}

	public void disableSound() {
		mEnabled = false;
	}

	public void enableSound() {
		mEnabled = true;
	}
}
