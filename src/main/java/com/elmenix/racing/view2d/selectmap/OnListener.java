package com.elmenix.racing.view2d.selectmap;

/**
 * SelectMap implements this: state 2 hides and state 1 shows its current toggled view, and other
 * values do nothing.
 */
public abstract interface OnListener 
{
	/**
	 * 如果state等于1 与 2 进行相对应的修改
	 * @param state
	 */
	public abstract void setOnMonitor(int state);
}
