package com.lipufyroom.coreads.gmiles;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

/**
 * Stand-in for the offer-wall ad library (outside code): no ad network here, so start loads
 * nothing, the callbacks never fire, and nothing is shown.
 */
public class XTAD {
	public interface resultForDown {
		void loadFinsh();
	}

	public interface resultForDownads {
		void loadFinshads();
	}

	public XTAD(Context context, String newUrl, String allUrl, String exitUrl, String adsUrl) {
	}

	public void getRootView(Activity activity, ImageView image1, ImageView image2, ImageView present,
			ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7) {
	}

	public void addJFQ() {
	}

	public void setDownAllAtStart(boolean downAll) {
	}

	public void setResultForDown(resultForDown callback) {
	}

	public void setResultForDownads(resultForDownads callback) {
	}

	public void start() {
		Log.i("XTAD", "no ad network: nothing to load");
	}

	public int getads() {
		return 0;
	}

	public void showDialog() {
	}

	public void showMore(boolean exit) {
		Log.i("XTAD", "no ad network: nothing to show");
	}
}
