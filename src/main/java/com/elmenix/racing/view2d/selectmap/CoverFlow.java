/*
 * A Gallery that reports touch state to one optional listener while still scrolling normally.
 */
package com.elmenix.racing.view2d.selectmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The map covers. It tells its touch listener 2 while a finger is down or moving and 1 when it lifts.
 */
public class CoverFlow extends Gallery {
	private OnListener mTouchStateListener;

	public CoverFlow(Context context) {
		super(context);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchStateListener(OnListener listener) {
		mTouchStateListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mTouchStateListener != null) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				mTouchStateListener.setOnMonitor(2);
				break;
			case MotionEvent.ACTION_UP:
			// Cancel counts as a lift, so the state returns to 1 even when the gesture is taken
			// away.
			case MotionEvent.ACTION_CANCEL:
				mTouchStateListener.setOnMonitor(1);
				break;
			}
		}
		// Always passes the event on, so the listener only observes and never blocks the Gallery's
		// own scrolling.
		return super.onTouchEvent(event);
	}
}
