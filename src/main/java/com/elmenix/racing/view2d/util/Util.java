/*
 * Holds the six maps' state in one static array parallel to MAP_IDS, reached through indexOf, and
 * answers queries about ownership, times, rank and rewards that Init, SelectMap and its countdown
 * thread use. It also draws numbers and mm:ss times as digit images from NUM, where index n is the
 * image for digit n.
 */
package com.elmenix.racing.view2d.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvato.tdcar.race.R;

/**
 * The maps and their state, and the digit images. Maps 0, 1, 2 are normal races and 50, 51, 52
 * gold races, in cover-flow order; map 0 is owned at first.
 */
public class Util {
	/**
	 * The index order here fixes the REWARDS rows, the sMaps slots, the gallery positions and the
	 * unlock order of OpenNextMapId.
	 */
	public static final int[] MAP_IDS = { 0, 1, 2, 50, 51, 52 };
	/** The rewards of ranks 1, 2 and 3 of each map, in MAP_IDS order. */
	private static final int[][] REWARDS = { { 3000, 2000, 1000 }, { 6000, 4000, 2000 }, { 9000, 6000, 3000 },
			{ 20000, 15000, 10000 }, { 30000, 20000, 15000 }, { 50000, 30000, 20000 } };
	private static final int[] NUM = { R.drawable.num_0, R.drawable.num_1, R.drawable.num_2, R.drawable.num_3,
			R.drawable.num_4, R.drawable.num_5, R.drawable.num_6, R.drawable.num_7, R.drawable.num_8,
			R.drawable.num_9 };

	/** Set by the debug menu: every map is owned on SelectMap's next open. */
	public static boolean unLockAll = false;

	/** What the game keeps of one map. */
	public static class MapState {
		public boolean owned;
		/** The best time in ms, 0 for none. */
		public long bestTime;
		/** 0 for none, else 1 to 3. */
		public int ranking;
		/** A gold race that was won. */
		public boolean success;
		/** When a won gold race may be entered again, in ms since the epoch. */
		public long openTime;
	}

	/**
	 * Declared after MAP_IDS so its length is known when the static block calls resetMaps.
	 */
	private static final MapState[] sMaps = new MapState[MAP_IDS.length];
	static {
		resetMaps();
	}

	/** Back to a new player's maps: only map 0 owned. */
	public static void resetMaps() {
		for (int i = 0; i < sMaps.length; i++) {
			// Fresh objects replace the old ones, so a MapState fetched before a reset is no
			// longer the live one.
			sMaps[i] = new MapState();
		}
		sMaps[0].owned = true;
	}

	/** @return the state of the map, or null for an unknown id */
	public static MapState getMap(int mapId) {
		int index = indexOf(mapId);
		return index < 0 ? null : sMaps[index];
	}

	private static int indexOf(int mapId) {
		for (int i = 0; i < MAP_IDS.length; i++) {
			if (MAP_IDS[i] == mapId) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isFileExist(String name, Context context) {
		// Looks in the private files directory, where Init's files live.
		return context.getFileStreamPath(name).exists();
	}

	/**
	 * @return -1 when the map is not owned; else a normal map's best time (ms, 0 for none) or a
	 *         gold map's remaining wait (ms, 0 when it may be entered)
	 */
	public static long checkIsHasMap(int mapId) {
		MapState map = getMap(mapId);
		if (map == null || !map.owned) {
			return -1;
		}
		if (isGoldRace(mapId)) {
			// An openTime of 0 or in the past gives 0; an openTime 90000 ms ahead gives 90000.
			return Math.max(0, map.openTime - System.currentTimeMillis());
		}
		return map.bestTime;
	}

	public static boolean isGoldRace(int mapId) {
		// Every id of 50 and up counts as gold, which covers 50, 51 and 52.
		return mapId >= 50;
	}

	public static boolean checkIsSuccess(int mapId) {
		MapState map = getMap(mapId);
		return map != null && map.success;
	}

	public static int returnMapRanking(int mapId) {
		MapState map = getMap(mapId);
		return map == null ? 0 : map.ranking;
	}

	/** @return the gold of rank 1 to 3 on the map, -1 for an unknown map or rank */
	public static int getMapReward(int mapId, int rank) {
		int index = indexOf(mapId);
		if (index < 0 || rank < 1 || rank > 3) {
			return -1;
		}
		// Map 51 sits at index 4, so rank 2 there pays REWARDS[4][1], which is 20000.
		return REWARDS[index][rank - 1];
	}

	public static int galleryID2MapID(int galleryId) {
		// galleryId must be 0 to 5: position 3 gives map 50.
		return MAP_IDS[galleryId];
	}

	/** Owns every map; @return true when a map was opened */
	public static boolean unLockAllMap() {
		boolean opened = false;
		for (MapState map : sMaps) {
			// opened becomes true if any map was still locked.
			opened |= !map.owned;
			map.owned = true;
		}
		return opened;
	}

	/** Owns the map that follows mapId in cover-flow order. */
	public static void OpenNextMapId(int mapId) {
		int index = indexOf(mapId);
		// Map 2 at index 2 opens map 50 at index 3; the last map, 52, opens nothing.
		if (index >= 0 && index + 1 < sMaps.length) {
			sMaps[index + 1].owned = true;
		}
	}

	/** Shows num in the group, one digit image each. */
	public static void showNum(ViewGroup group, Context context, long num, int type) {
		group.removeAllViews();
		for (char c : String.valueOf(num).toCharArray()) {
			ImageView digit = new ImageView(context);
			// Each decimal character picks its image, so num must be 0 or more: 305 adds the
			// images of 3, 0 and 5.
			digit.setImageResource(NUM[c - '0']);
			group.addView(digit);
		}
	}

	/** Shows ms as mm:ss, the minutes capped at 99. */
	public static void showTime(ImageView minTen, ImageView minOne, ImageView secTen, ImageView secOne, long ms,
			int type) {
		long seconds = ms / 1000;
		// 125000 ms is 125 s, which is 2 min and 5 s, shown as 02:05.
		int min = (int) Math.min(99, seconds / 60);
		int sec = (int) (seconds % 60);
		minTen.setImageResource(NUM[min / 10]);
		minOne.setImageResource(NUM[min % 10]);
		secTen.setImageResource(NUM[sec / 10]);
		secOne.setImageResource(NUM[sec % 10]);
	}
}
