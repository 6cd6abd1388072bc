package com.elmenix.racing.thridparty;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GAME_BASE pay SDK, a billing service that is not rebuilt: every purchase is
 * answered unpaid, unless a test's own call to setPaidForTest makes it pay.
 */
public class PaySdk {
	/** The result code of a purchase that was not paid. */
	public static final int RESULT_UNPAID = -1;

	private static boolean sPaid = false;

	/** For tests only: the app never calls it. */
	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	static void pay(Context context, String name, PayResult result) {
		Log.i("PaySdk", "purchase " + name + (sPaid ? ": paid" : ": unpaid"));
		if (sPaid) {
			result.paySuccess();
		} else {
			result.payFail(context, RESULT_UNPAID);
		}
	}
}
