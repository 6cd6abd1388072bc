/*
 * Exposes static holders, mission, base, event and pay, whose methods each write one info line to
 * the log under the Report tag; call sites go through these fields, such as
 * Report.mission.onBegin.
 */
package com.elmenix.racing.thridparty.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Reports of the game; no analytics SDK is linked, so each is written to the log. */
public class Report {
	private static final String TAG = "Report";

	public static final Mission mission = new Mission();
	public static final Base base = new Base();
	public static final EventReport event = new EventReport();
	public static final Pay pay = new Pay();

	public static class Mission {
		public void onBegin(String name) {
			Log.i(TAG, "mission begin: " + name);
		}

		public void onCompleted(String name) {
			Log.i(TAG, "mission completed: " + name);
		}
	}

	public static class Base {
		public void onPause(Context context) {
			// The context must not be null; only its class's simple name is logged.
			Log.i(TAG, "pause: " + context.getClass().getSimpleName());
		}
	}

	public static class EventReport {
		public void onEvent(Context context, String id, Map<String, Object> desc) {
			// The map prints through its toString, such as {key=value}.
			Log.i(TAG, "event " + id + ": " + desc);
		}
	}

	public static class Pay {
		public void onReward(double amount, String reason) {
			Log.i(TAG, "reward " + amount + ": " + reason);
		}
	}
}
