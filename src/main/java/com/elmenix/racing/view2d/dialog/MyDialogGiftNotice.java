/*
 * A builder that turns a gift map into an alert dialog listing the three item counts, with one Get
 * button wired to the caller's listener.
 */
package com.elmenix.racing.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

/** The hourly gift: the counts of item1 (speed-up), item2 (missile) and item3 (mine). */
public class MyDialogGiftNotice {
	public static class Builder {
		private final Context mContext;
		private final HashMap<String, Integer> mGift;
		private DialogInterface.OnClickListener mGetListener;

		public Builder(Context context, HashMap<String, Integer> gift) {
			mContext = context;
			mGift = gift;
		}

		public Builder setGiftGetButton(DialogInterface.OnClickListener listener) {
			mGetListener = listener;
			return this;
		}

		public Dialog create() {
			// The map must hold the keys item1, item2 and item3; each count is read by its key,
			// e.g. item2 mapped to 3 shows Missile x3.
			String text = "A gift for you:\nSpeed-up x" + mGift.get("item1") + "\nMissile x" + mGift.get("item2")
					+ "\nMine x" + mGift.get("item3");
			return new AlertDialog.Builder(mContext).setTitle("Gift").setMessage(text)
					.setPositiveButton("Get", mGetListener).create();
		}
	}
}
