package com.ixvato.tdcar.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmenix.racing.play.goldrace.GoldRace;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectmap.SelectMap;

/**
 * Stand-in for the race, which the 3D engine plays and which is not rebuilt: it shows the map it
 * was started for and whether the big gold is given; back returns to SelectMap.
 */
public class RaceActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Race on map " + PlayerInfo.MAP_ID + (GoldRace.GIVE_BIG_GOLD ? ", big gold" : ""));
		setContentView(text);
	}

	@Override
	public void onBackPressed() {
		back(null);
	}

	@Override
	public void back(View view) {
		startActivity(new Intent(getApplicationContext(), SelectMap.class));
		finish();
	}

	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
	}
}
