package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/** Stand-in for the second ad network's SDK (outside code; no ad network here). */
public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		// Only logs: nothing is set up for later ads.
		Log.i("StartAppSDK", "no ad network: " + appId + " not initialised");
	}
}
