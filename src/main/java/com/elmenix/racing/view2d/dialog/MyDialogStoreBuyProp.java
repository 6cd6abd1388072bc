/*
 * A builder that inflates the buy layout once, shows the item's text image and the starting count,
 * and lets the caller wire the arrows and the Buy button; getLayout hands the caller the same
 * views so it can update the count later.
 */
package com.elmenix.racing.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.R;

/**
 * Buying an item with gold: the item's text image, the count (store_num_gone holds it, starting at
 * 10, the count Store's price is for), left and right to change it, and the total.
 */
public class MyDialogStoreBuyProp {
	public static class Builder {
		private final Context mContext;
		private final View mLayout;
		private DialogInterface.OnClickListener mPositiveListener;

		public Builder(Context context, int itemTextDrawable) {
			mContext = context;
			mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_store_buy_prop, null);
			((ImageView) mLayout.findViewById(R.id.store_item_text)).setImageResource(itemTextDrawable);
			// The count is read from the layout's text, so its start lives in the layout; the text
			// must be digits only, or parseLong throws.
			String count = ((TextView) mLayout.findViewById(R.id.store_num_gone)).getText().toString();
			// showNum draws it as digit images in store_num, e.g. 10 as the images of 1 and 0.
			Util.showNum((ViewGroup) mLayout.findViewById(R.id.store_num), context, Long.parseLong(count), 1);
		}

		public View getLayout() {
			return mLayout;
		}

		public Builder setLeftButton(View.OnClickListener listener) {
			mLayout.findViewById(R.id.store_left).setOnClickListener(listener);
			return this;
		}

		public Builder setRightButton(View.OnClickListener listener) {
			mLayout.findViewById(R.id.store_right).setOnClickListener(listener);
			return this;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			mPositiveListener = listener;
			return this;
		}

		public Dialog create() {
			// Cancel has no listener; AlertDialog closes after the click.
			return new AlertDialog.Builder(mContext).setView(mLayout).setPositiveButton("Buy", mPositiveListener)
					.setNegativeButton("Cancel", null).create();
		}
	}
}
