/*
 * Adds a debug-only options item that sets Util.unLockAll; an activity forwards its menu callbacks
 * here.
 */
package com.elmenix.racing.debug;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.elmenix.racing.view2d.util.Util;
import com.shjc.f3d.config.Config3D;

/** The options menu shown while Config3D.debug is set. */
public class DebugMenu {
	private static final int ITEM_UNLOCK_ALL_MAPS = 1;

	public boolean onCreateOptionMenu(Menu menu) {
		// Returning false tells Android not to show the options menu at all.
		if (!Config3D.debug) {
			return false;
		}
		menu.add(Menu.NONE, ITEM_UNLOCK_ALL_MAPS, Menu.NONE, "Unlock all maps");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item, Activity activity) {
		if (item.getItemId() == ITEM_UNLOCK_ALL_MAPS) {
			Util.unLockAll = true;
			Toast.makeText(activity, "All maps unlocked", Toast.LENGTH_SHORT).show();
			// True marks the selection as handled; other ids return false so the activity may
			// handle them itself.
			return true;
		}
		return false;
	}
}
