package com.startapp.android.publish;

import android.content.Context;

import com.startapp.android.publish.video.VideoListener;

/**
 * Stand-in for the second ad network's ad (outside code): no ad network here, so every load fails
 * at once through its listener and showAd shows nothing.
 */
public class StartAppAd extends Ad {
	public enum AdMode {
		AUTOMATIC, REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
		mErrorMessage = "no ad network";
	}

	public void loadAd() {
		loadAd(AdMode.AUTOMATIC, null);
	}

	public void loadAd(AdMode mode) {
		loadAd(mode, null);
	}

	public void loadAd(AdMode mode, AdEventListener listener) {
		if (listener != null) {
			// Fails inside loadAd itself; the public class answers only after an asynchronous
			// load.
			listener.onFailedToReceiveAd(this);
		}
	}

	public boolean showAd() {
		return false;
	}

	public void setVideoListener(VideoListener listener) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
