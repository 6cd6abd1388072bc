/*
 * Global, static player state shared by all screens; no instance is made, and changes last only
 * once Init.save runs.
 */
package com.elmenix.racing.view2d.init2d;

import java.util.TreeSet;

/**
 * The player; Init saves and loads every field. The values here are a new player's.
 */
public class PlayerInfo {
	public static boolean mNewPlayerGift = true;
	public static long mLastLoginDate = 0;
	public static boolean isVoiceEnable = true;
	public static boolean Guide = true;
	public static boolean mGoldGuide = true;
	public static int MAP_ID = 0;
	public static int GALLERY_ID = 0;
	/** The car SelectCar shows. */
	public static int CAR_ID = 0;
	/**
	 * Init stores and restores these three as gold50, gold51 and gold52.
	 */
	public static long mLastGetGoldNumRace50 = 0;
	public static long mLastGetGoldNumRace51 = 0;
	public static long mLastGetGoldNumRace52 = 0;
	/** The indexes of the enhanced cars. */
	public static TreeSet<Integer> streng = new TreeSet<Integer>();
	/** The gift codes already exchanged. */
	public static TreeSet<String> mUsedCodes = new TreeSet<String>();

	/**
	 * Package-private, so only init2d code, Init among it, touches these directly; other packages
	 * go through the getters and setters.
	 */
	static long money = 100000;
	static int itemSpeedUp = 0;
	static int itemMissile = 0;
	static int itemMine = 0;

	public static long getMoney() {
		return money;
	}

	/**
	 * The value is stored as given, with no bounds check; callers such as Exchange add to
	 * getMoney.
	 */
	public static void setMoney(long value) {
		money = value;
	}

	public static int getItemSpeedUp() {
		return itemSpeedUp;
	}

	public static void setItemSpeedUp(int value) {
		itemSpeedUp = value;
	}

	public static int getItemMissile() {
		return itemMissile;
	}

	public static void setItemMissile(int value) {
		itemMissile = value;
	}

	public static int getItemMine() {
		return itemMine;
	}

	public static void setItemMine(int value) {
		itemMine = value;
	}
}
