package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK (outside code): no analytics service here; it only logs. */
public class MobclickAgent {
	public static void onPause(Context context) {
		// Only logs; no session is recorded or sent.
		Log.i("MobclickAgent", "pause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "resume " + context.getClass().getSimpleName());
	}
}
