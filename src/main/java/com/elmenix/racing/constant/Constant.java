/*
 * Caches the screen's pixel width and height at init; both stay 0 until init runs, and
 * ImageAdapter sizes its covers from them.
 */
package com.elmenix.racing.constant;

import android.content.Context;
import android.util.DisplayMetrics;

public class Constant {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
	}
}
