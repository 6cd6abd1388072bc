package com.startapp.android.publish.video;

/** Stand-in for the second ad network's rewarded-video listener (outside code). */
public interface VideoListener {
	void onVideoCompleted();
}
