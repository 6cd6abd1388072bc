package com.google.android.gms.ads;

/** Stand-in for the ad network's request (outside code; no ad network here). */
public class AdRequest {
	/** The error code a load reports: no ad to fill. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
