/*
 * Builds and shows the purchase success alert in one call; OK only closes it.
 */
package com.elmenix.racing.view2d.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Tells that a purchase succeeded. */
public class MyDialogSuccessNotice {
	public static void success_dialog(Context context) {
		new AlertDialog.Builder(context).setMessage("Purchase Success!").setPositiveButton("OK", null).create()
				.show();
	}
}
