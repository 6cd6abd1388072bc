/*
 * A settings screen whose checkbox flips PlayerInfo.isVoiceEnable, turns music and sound effects
 * on or off at once, and saves. It follows the Init.Voice pattern of the other screens, so the
 * music keeps playing when leaving by back.
 */
package com.elmenix.racing.view2d.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.ixvato.tdcar.race.BaseActivity;
import com.ixvato.tdcar.race.R;
import com.shjc.f3d.audio.AudioPlayer;
import com.shjc.f3d.audio.SoundPlayer;

/** Settings: sound on or off, saved; back returns to the main screen. */
public class Set extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		CheckBox voice = (CheckBox) findViewById(R.id.set_voice);
		// Checked before the listener is attached, so restoring the saved state neither saves nor
		// touches the players.
		voice.setChecked(PlayerInfo.isVoiceEnable);
		voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				PlayerInfo.isVoiceEnable = isChecked;
				if (isChecked) {
					AudioPlayer.getSingleton().enable();
					AudioPlayer.getSingleton().start();
					SoundPlayer.getSingleton().enableSound();
				} else {
					AudioPlayer.getSingleton().disable();
					SoundPlayer.getSingleton().disableSound();
				}
				// Saving in the listener keeps the choice across restarts without a separate save
				// on exit.
				Init.save(getApplicationContext());
			}
		});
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
