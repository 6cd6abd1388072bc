package com.shjc.f3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Stand-in for the engine library's music player (outside code, not part of this project), on
 * MediaPlayer. It remembers that music was asked to play even where MediaPlayer.create gives null
 * (a host without media, such as Robolectric). While disabled, nothing starts.
 */
public class AudioPlayer {
	private static AudioPlayer sSingleton;

	private final Context mContext;
	private MediaPlayer mPlayer;
	private boolean mPlaying;
	private boolean mEnabled = true;

	private AudioPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (sSingleton == null) {
			sSingleton = new AudioPlayer(context.getApplicationContext());
		}
	}

	public static AudioPlayer getSingleton() {
		return sSingleton;
	}

	public void play(int rawId, boolean loop) {
		release();
		mPlayer = MediaPlayer.create(mContext, rawId);
		if (mPlayer != null) {
			mPlayer.setLooping(loop);
		}
		start();
	}

	public void start() {
		if (!mEnabled) {
			return;
		}
		if (mPlayer != null) {
			mPlayer.start();
		}
		mPlaying = true;
	}

	public void pause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void disable() {
		pause();
		mEnabled = false;
	}

	public void enable() {
		mEnabled = true;
	}

	public void destory() {
		release();
		mPlaying = false;
	}

	private void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}
