/*
 * A daemon thread sleeps a second at a time and posts mTick to SelectMap's UI thread. mTick acts
 * only for a won gold race: while the wait is positive it redraws the countdown, and when the wait
 * first reaches 0 it calls SelectMap.update once.
 */
package com.elmenix.racing.view2d.selectmap;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.R;

/**
 * Counts down a won gold race's wait in show_gold_time each second, on the UI thread; when the
 * wait reaches 0, SelectMap's panel is updated.
 */
public class UpdateGoldTimeThread extends Thread {
	private static final long REFRESH_MS = 1000;

	private final SelectMap mSelectMap;
	private volatile boolean mRunning = true;
	private volatile int mCurrentMapId = PlayerInfo.MAP_ID;
	/** The wait last shown, in ms. */
	private long mShownWait;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			int mapId = mCurrentMapId;
			if (!mRunning || !Util.isGoldRace(mapId) || !Util.checkIsSuccess(mapId)) {
				return;
			}
			if (Util.checkIsHasMap(mapId) > 0) {
				updateGoldTime(mapId);
			} else if (mShownWait > 0) {
				// Resetting mShownWait makes update run once per expiry rather than on every later
				// tick.
				mShownWait = 0;
				mSelectMap.update();
			}
		}
	};

	public UpdateGoldTimeThread(SelectMap selectMap) {
		mSelectMap = selectMap;
		// Daemon, so the loop never keeps the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		while (mRunning) {
			try {
				sleep(REFRESH_MS);
			} catch (InterruptedException e) {
				return;
			}
			mSelectMap.runOnUiThread(mTick);
		}
	}

	/** Ends the loop. */
	public void destroy() {
		mRunning = false;
		// interrupt wakes a sleeping loop, which then returns at once.
		interrupt();
	}

	public void setCurrentMapId(int mapId) {
		mCurrentMapId = mapId;
	}

	/** Shows the remaining wait of the gold race mapId. */
	public void updateGoldTime(int mapId) {
		// Clamped to 0, so an unowned map's -1 shows as 00:00; a wait of 90000 ms shows 01:30.
		mShownWait = Math.max(0, Util.checkIsHasMap(mapId));
		ViewGroup time = (ViewGroup) mSelectMap.findViewById(R.id.show_gold_time);
		Util.showTime((ImageView) time.getChildAt(0), (ImageView) time.getChildAt(1), (ImageView) time.getChildAt(2),
				(ImageView) time.getChildAt(3), mShownWait, 2);
	}
}
