/*
 * A car picker screen: left and right step PlayerInfo.CAR_ID through Init.ALL_CAR and save, and
 * the other buttons open CarStreng, SelectMap, Store or the main screen. Moving through go sets
 * Init.Voice so onPause leaves the music on.
 */
package com.elmenix.racing.view2d.selectcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmenix.racing.view2d.init2d.Car;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectmap.SelectMap;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.streng.CarStreng;
import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.BaseActivity;
import com.ixvato.tdcar.race.MainActivity;
import com.ixvato.tdcar.race.R;
import com.shjc.f3d.audio.AudioPlayer;

/** Car selection: left and right change the car, which is kept in PlayerInfo.CAR_ID. */
public class SelectCar extends BaseActivity implements OnViewChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car);
		showCar();
		// The balance is drawn as digit images through Util.showNum.
		Util.showNum((ViewGroup) findViewById(R.id.money), getApplicationContext(), PlayerInfo.getMoney(), 1);
	}

	@Override
	public void OnViewChange(int direction) {
		// direction is -1 or 1: from car 3, right gives 4, which is not below Init.ALL_CAR.size()
		// of 4, so nothing changes.
		int carId = PlayerInfo.CAR_ID + direction;
		// The choice stays at the first and the last car.
		if (carId < 0 || carId >= Init.ALL_CAR.size()) {
			return;
		}
		PlayerInfo.CAR_ID = carId;
		// Saving on each step keeps the choice after a restart.
		Init.save(getApplicationContext());
		showCar();
	}

	public void left(View view) {
		OnViewChange(-1);
	}

	public void right(View view) {
		OnViewChange(1);
	}

	/** Opens CarStreng for the shown car. */
	public void streng(View view) {
		Intent intent = new Intent(getApplicationContext(), CarStreng.class);
		// CarStreng receives the car index under the extra key index.
		intent.putExtra("index", PlayerInfo.CAR_ID);
		go(intent, true);
	}

	@Override
	public void next(View view) {
		go(new Intent(getApplicationContext(), SelectMap.class), true);
	}

	@Override
	public void back(View view) {
		go(new Intent(getApplicationContext(), MainActivity.class), true);
	}

	@Override
	public void onBackPressed() {
		back(null);
	}

	@Override
	public void store(View view) {
		// finish is false, so this screen stays on the back stack beneath Store.
		go(new Intent(getApplicationContext(), Store.class), false);
	}

	@Override
	protected void onPause() {
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Music starts only when sound is enabled and nothing already plays, so arriving from
		// another game screen does not restart the track.
		if (PlayerInfo.isVoiceEnable && !AudioPlayer.getSingleton().isPlaying()) {
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		}
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus returning means the move is over, so a later pause from Home or another app pauses
		// the music.
		if (hasFocus) {
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/** Moves to another screen of the game, keeping the music. */
	private void go(Intent intent, boolean finish) {
		Init.Voice = true;
		startActivity(intent);
		if (finish) {
			finish();
		}
	}

	private void showCar() {
		// CAR_ID must be 0 to 3, the indexes of Init.ALL_CAR, or get throws.
		Car car = Init.ALL_CAR.get(PlayerInfo.CAR_ID);
		((ImageView) findViewById(R.id.select_car_name)).setImageResource(car.getName());
		((ImageView) findViewById(R.id.select_car_img)).setImageResource(car.getImg());
	}
}
