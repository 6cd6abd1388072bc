/*
 * Tests the map selection screen. Each test reaches it the way the app does: main screen, Begin,
 * SelectCar, Next, with map state placed in Util beforehand and saved before the walk. A cover is
 * selected by calling the CoverFlow's selection listener directly, which updates
 * PlayerInfo.GALLERY_ID and MAP_ID and redraws the time, reward, ranking, lock and gold-race
 * views. The tests then check those views, the toasts and dialogs for locked or waiting maps, the
 * race start, and the ways maps get opened: the debug flag, a missing pay item, a video, or the
 * next map.
 */
package com.ixvato.tdcar.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elmenix.racing.config.ExtConfig;
import com.elmenix.racing.play.goldrace.GoldRace;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectcar.SelectCar;
import com.elmenix.racing.view2d.selectmap.CoverFlow;
import com.elmenix.racing.view2d.selectmap.SelectMap;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.util.Util;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Properties;

public class SelectMapTest extends GameTestBase {
	/**
	 * The toast shown whenever a locked map is raced or tapped.
	 */
	private static final String LOCKED = "Pass the before Map first";

	/**
	 * Kept so that fromMain can walk on from a main screen a test has already prepared.
	 */
	private MainActivity main;

	/**
	 * Writes a map's state straight into Util and always marks it owned. Nothing is saved here;
	 * fromMain saves before navigating.
	 */
	private static void map(int id, long bestTime, int ranking, boolean success, long openTime) {
		Util.MapState m = Util.getMap(id);
		m.owned = true;
		m.bestTime = bestTime;
		m.ranking = ranking;
		m.success = success;
		m.openTime = openTime;
	}

	/** Opens SelectMap as the app does, from SelectCar's next, then selects the cover at gallery. */
	private SelectMap selectMap(int gallery) {
		main = main();
		return fromMain(gallery);
	}

	/** From the main screen already started; a negative gallery selects nothing. */
	private SelectMap fromMain(int gallery) {
		// Saves the state set up in memory first, so any screen on the path that loads saved data
		// sees it.
		Init.save(app);
		SelectMap s = nav(nav(main, "Begin", SelectCar.class), "Next", SelectMap.class);
		CoverFlow cf = s.findViewById(R.id.coverflow);
		if (gallery >= 0) {
			// Calls the listener as a fling would, with the gallery value as both position and id.
			cf.getOnItemSelectedListener().onItemSelected(cf, null, gallery, gallery);
		}
		return s;
	}

	private static void tapCentredCover(SelectMap s) {
		CoverFlow cf = s.findViewById(R.id.coverflow);
		// Clicks the cover at GALLERY_ID, the one currently centred.
		cf.performItemClick(null, PlayerInfo.GALLERY_ID, PlayerInfo.GALLERY_ID);
		idle();
	}

	private static int shown(SelectMap s, int id) {
		return s.findViewById(id).getVisibility();
	}

	@Test
	public void coverFlowSelectsMaps() {
		main = main();
		// Setting GALLERY_ID before opening makes the six-cover flow start at position 2.
		PlayerInfo.GALLERY_ID = 2;
		SelectMap s = fromMain(-1);
		CoverFlow cf = s.findViewById(R.id.coverflow);
		assertEquals(6, cf.getCount());
		assertEquals(2, cf.getSelectedItemPosition());
		// Position 4 is map 51, a gold race, so gold_center appears.
		cf.getOnItemSelectedListener().onItemSelected(cf, null, 4, 4);
		assertEquals(4, PlayerInfo.GALLERY_ID);
		assertEquals(51, PlayerInfo.MAP_ID);
		assertEquals(View.VISIBLE, shown(s, R.id.gold_center));
		assertEquals("100000", digits(s.findViewById(R.id.money)));
	}

	@Test
	public void normalMapShowsTimeRewardsRankingOrLock() {
		// Map 1 has a best time of 83000 ms, which is 83 s and shown as 0123, one minute and
		// twenty-three seconds. The first and third places pay 6000 and 2000, and ranking 2 shows
		// the second-place image.
		map(1, 83000, 2, false, 0);
		SelectMap s = selectMap(1);
		int[] time = { R.id.select_map_map_time_1, R.id.select_map_map_time_2, R.id.select_map_map_time_3,
				R.id.select_map_map_time_4 };
		String shownTime = "";
		for (int id : time) {
			// Drops the same four-character prefix as digits, leaving each digit of the time.
			shownTime += app.getResources().getResourceEntryName(res(s.findViewById(id))).substring(4);
		}
		assertEquals("0123", shownTime);
		assertEquals("6000", digits(s.findViewById(R.id.select_map_one_money)));
		assertEquals("2000", digits(s.findViewById(R.id.select_map_three_money)));
		assertEquals(View.GONE, shown(s, R.id.select_map_map_lock));
		assertEquals(R.drawable.select_map_ranking_second, res(s.findViewById(R.id.select_map_ranking)));
		CoverFlow cf = s.findViewById(R.id.coverflow);
		// Map 2 is not owned, so the lock shows and the ranking hides, and both Race and tapping
		// the cover give LOCKED.
		cf.getOnItemSelectedListener().onItemSelected(cf, null, 2, 2);
		assertEquals(View.VISIBLE, shown(s, R.id.select_map_map_lock));
		assertEquals(View.GONE, shown(s, R.id.select_map_ranking));
		click(s, "Race");
		assertEquals(LOCKED, toast());
		ShadowToast.reset();
		tapCentredCover(s);
		assertEquals(LOCKED, toast());
	}

	@Test
	public void nextOnOwnedNormalMapStartsTheRace() {
		// Map 0 is open from the start. Race finishes this screen and starts RaceActivity, whose
		// first content view names the map.
		SelectMap s = selectMap(0);
		click(s, "Race");
		assertTrue(s.isFinishing());
		RaceActivity race = opened(RaceActivity.class);
		android.view.ViewGroup content = race.findViewById(android.R.id.content);
		assertEquals("Race on map 0", ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void goldMapNotWonTellsItOpensOnceWon() {
		// Gold map 50 is owned but not won: the question mark and the second text image show, and
		// each attempt to enter opens a fresh dialog.
		map(50, 0, 0, false, 0);
		SelectMap s = selectMap(3);
		assertEquals(View.VISIBLE, shown(s, R.id.select_map_gold_wenhao));
		assertEquals(R.drawable.gold_center_text_2, res(s.findViewById(R.id.gold_center)));
		tapCentredCover(s);
		AlertDialog d = dialog();
		assertEquals("The gold race opens once it is won.", message(d));
		press(d, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(d.isShowing());
		click(s, "Race");
		assertTrue(dialog() != d && dialog().isShowing());
	}

	@Test
	public void wonGoldMapCountsDownThenOpens() throws Exception {
		// Won, with openTime a minute ahead. The countdown shows 00 followed by the seconds left,
		// for example 0059, and Race is refused.
		map(50, 0, 0, true, System.currentTimeMillis() + 60 * 1000);
		SelectMap s = selectMap(3);
		assertEquals(R.drawable.select_map_gold_counddown_text, res(s.findViewById(R.id.select_map_gold_text)));
		assertEquals(View.VISIBLE, shown(s, R.id.show_gold_time));
		String wait = digits(s.findViewById(R.id.show_gold_time));
		assertTrue(wait, wait.matches("00\\d\\d") && !wait.equals("0000"));
		click(s, "Race");
		assertEquals("Wait for time up first!", toast());
		// Once openTime is in the past, the screen's own timer switches the label to the can-enter
		// image while waitFor keeps the looper running.
		Util.getMap(50).openTime = System.currentTimeMillis() - 1000;
		waitFor(() -> res(s.findViewById(R.id.select_map_gold_text)) == R.drawable.select_map_can_gold_text);
	}

	@Test
	public void wonGoldMapWithoutWaitEntersWithBigGold() {
		map(51, 0, 0, true, 0);
		main = main();
		// This is set after main() so that fromMain's save stores it and the screen shows it in
		// gold_num.
		PlayerInfo.mLastGetGoldNumRace51 = 4321;
		SelectMap s = fromMain(4);
		assertEquals(R.drawable.select_map_can_gold_text, res(s.findViewById(R.id.select_map_gold_text)));
		assertEquals("4321", digits(s.findViewById(R.id.gold_num)));
		click(s, "Race");
		// Entering a won gold race without a wait sets the big-gold flag before the race starts.
		assertTrue(GoldRace.GIVE_BIG_GOLD);
		opened(RaceActivity.class);
	}

	@Test
	public void touchHidesAndLiftShowsTheToggledView() {
		// Ranking 1 on map 0 makes the ranking view visible. A touch down hides it and lifting the
		// finger shows it again.
		map(0, 0, 1, false, 0);
		SelectMap s = selectMap(0);
		CoverFlow cf = s.findViewById(R.id.coverflow);
		cf.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, shown(s, R.id.select_map_ranking));
		cf.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, shown(s, R.id.select_map_ranking));
	}

	@Test
	public void stateExtrasShowTheirNotice() {
		main();
		// Each "state" extra gives its own notice when the screen opens: -2 the wait toast, 1 the
		// lock toast, -1 the gold dialog.
		start(SelectMap.class, new Intent(app, SelectMap.class).putExtra("state", -2));
		assertEquals("Wait for time up first!", toast());
		start(SelectMap.class, new Intent(app, SelectMap.class).putExtra("state", 1));
		assertEquals(LOCKED, toast());
		start(SelectMap.class, new Intent(app, SelectMap.class).putExtra("state", -1));
		assertEquals("The gold race opens once it is won.", message(dialog()));
	}

	@Test
	public void mapsOpenByDebugMenuOrMissingPayItem() throws Exception {
		// With the debug flag set, opening the screen makes gold map 52 open too.
		Util.unLockAll = true;
		selectMap(0);
		assertEquals(0, Util.checkIsHasMap(52));
		resetState();
		main = main();
		// sProps is reached by reflection. Removing pay.Map after resetState has loaded the config
		// leaves the screen without that pay item, and then map 51 opens.
		Field props = ExtConfig.class.getDeclaredField("sProps");
		props.setAccessible(true);
		((Properties) props.get(null)).remove("pay.Map");
		fromMain(0);
		assertEquals(0, Util.checkIsHasMap(51));
	}

	@Test
	public void mapsOpenByVideoOrNextMap() {
		SelectMap s = selectMap(0);
		// openOneMap(0) opens only map 1, and map 2 stays closed.
		s.openOneMap(0);
		assertEquals(0, Util.checkIsHasMap(1));
		assertEquals(-1, Util.checkIsHasMap(2));
		s.buymessage(1, "Map");
		assertEquals("Video is unavailable now! Please try again!", toast());
		VunglePub.getInstance().setAdPlayable(true);
		// With a playable video, two Map requests leave map 2 open and the saved money at 1600000.
		s.buymessage(1, "Map");
		s.buymessage(1, "Map");
		idle();
		assertEquals(0, Util.checkIsHasMap(2));
		Init.load(app);
		assertEquals(1600000, PlayerInfo.getMoney());
		// A GoldRaceTicket request starts the race.
		s.buymessage(1, "GoldRaceTicket");
		opened(RaceActivity.class);
	}

	@Test
	public void backAndStore() {
		SelectMap s = selectMap(0);
		Store store = nav(s, "Store", Store.class);
		// Back on Store finishes only Store, so SelectMap stays open beneath it.
		click(store, "Back");
		assertTrue(store.isFinishing());
		assertFalse(s.isFinishing());
		nav(s, "Back", SelectCar.class);
		SelectMap key = selectMap(0);
		// The system back key, like Back, returns to SelectCar.
		key.onBackPressed();
		opened(SelectCar.class);
	}
}
