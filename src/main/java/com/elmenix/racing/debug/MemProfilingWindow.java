/*
 * Builds a text view and a self-reposting runnable on a Handler: the first run attaches the view
 * over the activity, each run refreshes the figures, and the loop stops once the activity is
 * finishing.
 */
package com.elmenix.racing.debug;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmenix.racing.config.AppConfig;

/** While AppConfig.ENABLE_DEBUG_WINDOW, a small overlay showing the process's memory use. */
public class MemProfilingWindow {
	private static final int REFRESH_MS = 1000;

	public static void enable(final Activity activity, Class<?> tag) {
		if (!AppConfig.ENABLE_DEBUG_WINDOW) {
			return;
		}
		final TextView text = new TextView(activity);
		text.setTextColor(Color.YELLOW);
		text.setBackgroundColor(0x80000000);
		text.setTag(tag.getSimpleName());
		// The Handler uses the calling thread's looper, so enable must run on the UI thread for
		// the view work in the runnable to be allowed.
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (text.getParent() == null) {
					// Added after the activity's own content, which setContentView would replace.
					activity.addContentView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
				}
				Runtime rt = Runtime.getRuntime();
				// Used heap is total minus free, in KB: 20971520 total and 4194304 free bytes give
				// 16384 KB.
				text.setText("mem " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB / " + rt.maxMemory() / 1024 + " KB");
				if (!activity.isFinishing()) {
					handler.postDelayed(this, REFRESH_MS);
				}
			}
		});
	}
}
