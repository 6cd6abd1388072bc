/*
 * A help screen sharing the music handling of the other screens: leaving by back sets Init.Voice
 * so onPause keeps the music, and regaining focus clears it, so leaving any other way pauses it.
 */
package com.elmenix.racing.view2d.help;

import android.os.Bundle;
import android.view.View;

import com.elmenix.racing.view2d.init2d.Init;
import com.ixvato.tdcar.race.BaseActivity;
import com.ixvato.tdcar.race.R;
import com.shjc.f3d.audio.AudioPlayer;

/** The help text; back returns to the main screen. */
public class Help extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

	@Override
	public void back(View view) {
		Init.Voice = true;
		finish();
	}

	@Override
	public void onBackPressed() {
		back(null);
	}

	/**
	 * This screen has no next or store action, so both overrides are empty.
	 */
	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
	}

	@Override
	protected void onPause() {
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
