package com.google.android.gms.ads;

/** Stand-in for the ad network's banner sizes (outside code; no ad network here). */
public class AdSize {
	/**
	 * Holds no width or height, unlike the public BANNER, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
