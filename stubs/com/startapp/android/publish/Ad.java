package com.startapp.android.publish;

/** Stand-in for the second ad network's ad (outside code; no ad network here). */
public class Ad {
	protected String mErrorMessage;

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
