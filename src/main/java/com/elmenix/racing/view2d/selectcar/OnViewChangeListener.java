/*
 * Declares a callback that receives a direction value when a view changes.
 */
package com.elmenix.racing.view2d.selectcar;

public interface OnViewChangeListener {
	public abstract void OnViewChange(int direction);
}
