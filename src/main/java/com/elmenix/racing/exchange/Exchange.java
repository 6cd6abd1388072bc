/*
 * Shows an input dialog and, on OK, checks the trimmed code against ext_config and the player's
 * used codes, then credits the gold and saves at once with Init.save.
 */
package com.elmenix.racing.exchange;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elmenix.racing.config.ExtConfig;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;

/**
 * The gift-code dialog: a code listed in ext_config (exchange.CODE=gold) adds its gold, once per code.
 */
public class Exchange {
	private final Context mContext;

	public Exchange(Context context) {
		mContext = context;
	}

	public void show() {
		final EditText code = new EditText(mContext);
		code.setHint("Gift code");
		new AlertDialog.Builder(mContext).setTitle("Gift code").setView(code)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exchange(code.getText().toString().trim());
					}
				}).create().show();
	}

	private void exchange(String code) {
		if (code.isEmpty()) {
			toast("Please enter a gift code.");
			return;
		}
		String gold = ExtConfig.get("exchange." + code);
		// An unknown code and an already used one get the same message, so each code pays out only
		// once.
		if (gold == null || PlayerInfo.mUsedCodes.contains(code)) {
			toast("The gift code is not valid.");
			return;
		}
		// Marking the code used before the save makes Init.save persist it together with the new
		// balance; the configured value must be a plain integer or parseInt throws, e.g.
		// exchange.ABC=500 adds 500.
		PlayerInfo.mUsedCodes.add(code);
		PlayerInfo.setMoney(PlayerInfo.getMoney() + Integer.parseInt(gold.trim()));
		Init.save(mContext);
		toast("You got " + gold.trim() + " gold!");
	}

	private void toast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
