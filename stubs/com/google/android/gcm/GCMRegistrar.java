package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the push-messaging registrar (outside code): there is no push service here. The
 * registration id is kept in this app's preferences; register stands for the service's answer and
 * keeps an id made from the sender id.
 */
public class GCMRegistrar {
	private static final String PREFS = "gcm";
	private static final String KEY_REG_ID = "regId";

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static void register(Context context, String senderId) {
		// Unlike the public registrar, which asks the push service and gets the id later through
		// the app's intent service, this stores a made-up id at once.
		String regId = senderId + "-" + Long.toHexString(System.currentTimeMillis());
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove(KEY_REG_ID).commit();
	}

	public static void onDestroy(Context context) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
