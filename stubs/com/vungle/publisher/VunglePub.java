package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the video ad network (outside code): no ad network here, so no video is playable
 * unless a test's own call to setAdPlayable makes one so; playAd then reports a completed view to
 * the listeners.
 */
public class VunglePub {
	private static final int VIDEO_MILLIS = 15000;
	private static final VunglePub sInstance = new VunglePub();

	private final AdConfig mGlobalConfig = new AdConfig();
	private EventListener[] mListeners = new EventListener[0];
	private boolean mPlayable;

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners = listeners;
	}

	public void removeEventListeners(EventListener... listeners) {
		List<EventListener> kept = new ArrayList<>(Arrays.asList(mListeners));
		kept.removeAll(Arrays.asList(listeners));
		mListeners = kept.toArray(new EventListener[0]);
	}

	public AdConfig getGlobalAdConfig() {
		return mGlobalConfig;
	}

	/** For tests only: the app never calls it. */
	public void setAdPlayable(boolean playable) {
		mPlayable = playable;
	}

	public boolean isAdPlayable() {
		return mPlayable;
	}

	public void playAd(AdConfig overrideConfig) {
		// Calls every listener at once on the caller's thread, with start, a full view and end in
		// that order; the public network first plays a video and reports later.
		for (EventListener l : mListeners) {
			l.onAdStart();
			l.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
			l.onAdEnd(false);
		}
	}
}
