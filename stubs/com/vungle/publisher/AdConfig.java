package com.vungle.publisher;

/** Stand-in for the video ad network's ad settings (outside code). */
public class AdConfig {
	/**
	 * Each setter ignores its argument, where the public config keeps it.
	 */
	public void setIncentivized(boolean incentivized) {
	}

	public void setSoundEnabled(boolean enabled) {
	}

	public void setOrientation(Orientation orientation) {
	}
}
