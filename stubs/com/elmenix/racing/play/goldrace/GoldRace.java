package com.elmenix.racing.play.goldrace;

/**
 * Stand-in for the gold race of the 3D engine, which is not rebuilt: only the flag that SelectMap
 * sets and the race reads.
 */
public class GoldRace {
	public static boolean GIVE_BIG_GOLD = false;
}
