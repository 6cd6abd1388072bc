package com.shjc.f3d.debug;

import android.util.Log;

/** Stand-in for the engine library's logger (outside code): writes to the Android log. */
public class WLog {
	public static void d(String msg) {
		Log.d("WLog", msg);
	}
}
