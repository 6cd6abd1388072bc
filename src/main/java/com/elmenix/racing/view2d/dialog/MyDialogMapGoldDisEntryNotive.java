/*
 * A builder for a message-only alert dialog whose single button runs the listener given to
 * setNegativeButton.
 */
package com.elmenix.racing.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** Tells that a gold race opens once it is won. */
public class MyDialogMapGoldDisEntryNotive {
	public static class Builder {
		private final Context mContext;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			mNegativeListener = listener;
			return this;
		}

		public Dialog create() {
			// A null listener still leaves a working button, since AlertDialog closes itself after
			// any button click.
			return new AlertDialog.Builder(mContext).setMessage("The gold race opens once it is won.")
					.setNegativeButton("OK", mNegativeListener).create();
		}
	}
}
