/*
 * Common parent of the game's screens. Each subclass supplies back, next and store handlers. On
 * creation it checks MainActivity.mProcessLive, and a screen rebuilt before MainActivity has run
 * sends the user there instead.
 */
package com.ixvato.tdcar.race;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Base of every screen. back, next and store are the onClick targets of each screen's buttons.
 */
public abstract class BaseActivity extends Activity {

	public abstract void back(View view);

	public abstract void next(View view);

	public abstract void store(View view);

	/**
	 * True when the process was restarted on a deeper screen, so PlayerInfo was never loaded.
	 */
	protected boolean hasAppProcessDie() {
		return !MainActivity.mProcessLive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish only marks this screen to close, so a subclass's own onCreate still runs after
		// super.onCreate returns.
		if (hasAppProcessDie()) {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}
	}
}
