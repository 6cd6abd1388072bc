package com.startapp.android.publish;

/** Stand-in for the second ad network's load listener (outside code). */
public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
