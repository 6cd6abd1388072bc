package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for the ad network's banner (outside code): no ad network here, so it stays empty. */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
	}

	public void setAdSize(AdSize size) {
	}

	/**
	 * Loads nothing and tells no listener, where the public banner fetches an ad and reports the
	 * result.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "no ad network: banner not loaded");
	}
}
