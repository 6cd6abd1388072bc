/*
 * Persists the static player fields of PlayerInfo and the map table of Util as two private
 * Properties files. save writes both from the current statics; load and ReadMap each read one file
 * back into them, and a missing file or key falls back to the new-player values. Each map is
 * stored as one comma-joined line, and each set as a comma-joined list.
 */
package com.elmenix.racing.view2d.init2d;

import android.content.Context;
import android.util.Log;

import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Saves and loads the player (file playerData) and the maps (file mapData).
 */
public class Init {
	private static final String TAG = "Init";
	private static final String PLAYER_FILE = "playerData";
	private static final String MAP_FILE = "mapData";

	/** True while moving between the game's own screens, so the music keeps playing. */
	public static boolean Voice = false;

	/** The four cars, enhanced as EnchanceCar_1 to EnchanceCar_4. */
	public static final List<Car> ALL_CAR = Collections.unmodifiableList(Arrays.asList(
			new Car(R.drawable.car_name_1, R.drawable.car_1, 3, 4, 5),
			new Car(R.drawable.car_name_2, R.drawable.car_2, 5, 4, 3),
			new Car(R.drawable.car_name_3, R.drawable.car_3, 6, 6, 5),
			new Car(R.drawable.car_name_4, R.drawable.car_4, 8, 7, 6)));

	/**
	 * Rewrites both files from scratch on each call, so callers such as Exchange and SelectCar
	 * call it right after a change to make that change last.
	 */
	public static void save(Context context) {
		Properties p = new Properties();
		p.setProperty("newPlayerGift", String.valueOf(PlayerInfo.mNewPlayerGift));
		p.setProperty("lastLoginDate", String.valueOf(PlayerInfo.mLastLoginDate));
		p.setProperty("voice", String.valueOf(PlayerInfo.isVoiceEnable));
		p.setProperty("guide", String.valueOf(PlayerInfo.Guide));
		p.setProperty("goldGuide", String.valueOf(PlayerInfo.mGoldGuide));
		p.setProperty("mapId", String.valueOf(PlayerInfo.MAP_ID));
		p.setProperty("galleryId", String.valueOf(PlayerInfo.GALLERY_ID));
		p.setProperty("carId", String.valueOf(PlayerInfo.CAR_ID));
		p.setProperty("gold50", String.valueOf(PlayerInfo.mLastGetGoldNumRace50));
		p.setProperty("gold51", String.valueOf(PlayerInfo.mLastGetGoldNumRace51));
		p.setProperty("gold52", String.valueOf(PlayerInfo.mLastGetGoldNumRace52));
		// Sets become comma-joined lists in their sorted order, e.g. streng {0, 2} as "0,2"; an
		// empty set becomes the empty string.
		p.setProperty("streng", join(PlayerInfo.streng));
		p.setProperty("usedCodes", join(PlayerInfo.mUsedCodes));
		p.setProperty("money", String.valueOf(PlayerInfo.money));
		p.setProperty("speedUp", String.valueOf(PlayerInfo.itemSpeedUp));
		p.setProperty("missile", String.valueOf(PlayerInfo.itemMissile));
		p.setProperty("mine", String.valueOf(PlayerInfo.itemMine));
		write(context, PLAYER_FILE, p);

		Properties maps = new Properties();
		// Each map becomes owned,bestTime,ranking,success,openTime; a new player's map 0 is stored
		// as true,0,0,false,0.
		for (int id : Util.MAP_IDS) {
			Util.MapState m = Util.getMap(id);
			maps.setProperty("map." + id, m.owned + "," + m.bestTime + "," + m.ranking + "," + m.success + ","
					+ m.openTime);
		}
		write(context, MAP_FILE, maps);
	}

	/** Reads playerData; without it, the player is a new one. */
	public static void load(Context context) {
		// A missing file gives an empty table, so every getProperty falls back to its default,
		// which matches PlayerInfo's initial value.
		Properties p = read(context, PLAYER_FILE);
		PlayerInfo.mNewPlayerGift = Boolean.parseBoolean(p.getProperty("newPlayerGift", "true"));
		PlayerInfo.mLastLoginDate = Long.parseLong(p.getProperty("lastLoginDate", "0"));
		PlayerInfo.isVoiceEnable = Boolean.parseBoolean(p.getProperty("voice", "true"));
		PlayerInfo.Guide = Boolean.parseBoolean(p.getProperty("guide", "true"));
		PlayerInfo.mGoldGuide = Boolean.parseBoolean(p.getProperty("goldGuide", "true"));
		PlayerInfo.MAP_ID = Integer.parseInt(p.getProperty("mapId", "0"));
		PlayerInfo.GALLERY_ID = Integer.parseInt(p.getProperty("galleryId", "0"));
		PlayerInfo.CAR_ID = Integer.parseInt(p.getProperty("carId", "0"));
		PlayerInfo.mLastGetGoldNumRace50 = Long.parseLong(p.getProperty("gold50", "0"));
		PlayerInfo.mLastGetGoldNumRace51 = Long.parseLong(p.getProperty("gold51", "0"));
		PlayerInfo.mLastGetGoldNumRace52 = Long.parseLong(p.getProperty("gold52", "0"));
		// Clearing first keeps a second load from merging into the entries of the first.
		PlayerInfo.streng.clear();
		for (String s : split(p.getProperty("streng", ""))) {
			PlayerInfo.streng.add(Integer.parseInt(s));
		}
		PlayerInfo.mUsedCodes.clear();
		PlayerInfo.mUsedCodes.addAll(split(p.getProperty("usedCodes", "")));
		// A missing money key restores the new-player balance of 100000.
		PlayerInfo.money = Long.parseLong(p.getProperty("money", "100000"));
		PlayerInfo.itemSpeedUp = Integer.parseInt(p.getProperty("speedUp", "0"));
		PlayerInfo.itemMissile = Integer.parseInt(p.getProperty("missile", "0"));
		PlayerInfo.itemMine = Integer.parseInt(p.getProperty("mine", "0"));
	}

	/** Reads mapData; without it, only map 0 is owned. */
	public static void ReadMap(Context context) {
		Properties maps = read(context, MAP_FILE);
		// Resetting first means a map absent from the file keeps the new-player state, with only
		// map 0 owned.
		Util.resetMaps();
		for (int id : Util.MAP_IDS) {
			String value = maps.getProperty("map." + id);
			if (value != null) {
				// The five fields come in the order save writes them; a line with fewer fields
				// throws.
				String[] f = value.split(",");
				Util.MapState m = Util.getMap(id);
				m.owned = Boolean.parseBoolean(f[0]);
				m.bestTime = Long.parseLong(f[1]);
				m.ranking = Integer.parseInt(f[2]);
				m.success = Boolean.parseBoolean(f[3]);
				m.openTime = Long.parseLong(f[4]);
			}
		}
	}

	/**
	 * Puts a comma before every value but the first: 1 and 3 give "1,3".
	 */
	private static String join(Iterable<?> values) {
		StringBuilder sb = new StringBuilder();
		for (Object v : values) {
			sb.append(sb.length() == 0 ? "" : ",").append(v);
		}
		return sb.toString();
	}

	private static List<String> split(String value) {
		// The empty check is needed because "".split(",") yields one empty string, which parseInt
		// in load would reject.
		return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split(","));
	}

	private static void write(Context context, String file, Properties p) {
		try {
			// MODE_PRIVATE replaces the file's old content; an IOException is logged, and the
			// statics stay as they are.
			OutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE);
			p.store(out, null);
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "cannot write " + file, e);
		}
	}

	private static Properties read(Context context, String file) {
		Properties p = new Properties();
		try {
			// openFileInput reads from the app's private files directory, where write puts the
			// files.
			InputStream in = context.openFileInput(file);
			p.load(in);
			in.close();
		} catch (FileNotFoundException e) {
			// None yet: the defaults stand.
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + file, e);
		}
		return p;
	}
}
