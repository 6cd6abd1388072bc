package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener (outside code; no ad network here, so loads only fail).
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	/**
	 * The public listener also has onAdOpened, onAdClosed and onAdLeftApplication; this one has
	 * only these two.
	 */
	public void onAdFailedToLoad(int errorCode) {
	}
}
