/*
 * Immutable car record; the package-private constructor limits creation to init2d, where
 * Init.ALL_CAR lists the four cars.
 */
package com.elmenix.racing.view2d.init2d;

/** One of the cars: its name and image drawables and its stats (0 to 8). */
public class Car {
	private final int mName;
	private final int mImg;
	private final int mMaxSpeed;
	private final int mAcceleration;
	private final int mControl;

	/**
	 * Arguments come in the order name, image, max speed, acceleration, control, as Init.ALL_CAR
	 * passes them.
	 */
	Car(int name, int img, int maxSpeed, int acceleration, int control) {
		mName = name;
		mImg = img;
		mMaxSpeed = maxSpeed;
		mAcceleration = acceleration;
		mControl = control;
	}

	public int getName() {
		return mName;
	}

	public int getImg() {
		return mImg;
	}

	public int getMax_speed() {
		return mMaxSpeed;
	}

	public int getAcceleration() {
		return mAcceleration;
	}

	public int getControl() {
		return mControl;
	}
}
