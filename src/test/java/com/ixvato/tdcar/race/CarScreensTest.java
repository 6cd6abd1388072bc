/*
 * Tests the car screens. Each test walks the path the app takes, main screen to Begin to
 * SelectCar, and from there to Enhance and CarStreng, through GameTestBase's helpers. Results are
 * checked on the shown drawables and toasts and in the PlayerInfo statics, which are reloaded from
 * saved data to prove a change was stored. Payment and video outcomes are switched with
 * PaySdk.setPaidForTest and VunglePub.setAdPlayable, which resetState turns off before every test.
 */
package com.ixvato.tdcar.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.elmenix.racing.thridparty.PaySdk;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectcar.SelectCar;
import com.elmenix.racing.view2d.selectmap.SelectMap;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.streng.CarStreng;
import com.shjc.f3d.audio.AudioPlayer;
import com.vungle.publisher.VunglePub;

import org.junit.Test;

public class CarScreensTest extends GameTestBase {
	/**
	 * CAR_ID has to be set before Begin is clicked so that SelectCar opens on that car.
	 */
	private SelectCar selectCar(int car) {
		MainActivity m = main();
		PlayerInfo.CAR_ID = car;
		return nav(m, "Begin", SelectCar.class);
	}

	private CarStreng streng(int car) {
		return nav(selectCar(car), "Enhance", CarStreng.class);
	}

	@Test
	public void selectCarShowsAndChangesTheCar() {
		SelectCar s = selectCar(1);
		// Drawable numbers run one above the car index: car 1 shows car_name_2 and car_2.
		assertEquals(R.drawable.car_name_2, res(s.findViewById(R.id.select_car_name)));
		assertEquals(R.drawable.car_2, res(s.findViewById(R.id.select_car_img)));
		assertEquals("100000", digits(s.findViewById(R.id.money)));
		// The arrows stop at the ends instead of wrapping. From car 1, two left clicks stay at 0,
		// and from 0, four right clicks stop at 3, which shows car_4.
		click(s, "<");
		click(s, "<");
		assertEquals(0, PlayerInfo.CAR_ID);
		for (int i = 0; i < 4; i++) {
			click(s, ">");
		}
		assertEquals(R.drawable.car_4, res(s.findViewById(R.id.select_car_img)));
		// Reloading the saved data shows that the choice was stored and not only held in memory.
		Init.load(app);
		assertEquals(3, PlayerInfo.CAR_ID);
	}

	@Test
	public void selectCarButtonsOpenScreensWithMusic() {
		SelectCar s = selectCar(2);
		click(s, "Enhance");
		// peek leaves the intent queued, so opened below can still take it and create CarStreng.
		// Its "index" extra carries the chosen car, 2.
		Intent intent = org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity();
		assertEquals(2, intent.getIntExtra("index", -1));
		opened(CarStreng.class);
		nav(selectCar(0), "Next", SelectMap.class);
		nav(selectCar(0), "Store", Store.class);
		nav(selectCar(0), "Back", MainActivity.class);
		SelectCar key = selectCar(0);
		// The system back key does what the Back button does: it opens the main screen and
		// finishes SelectCar.
		key.onBackPressed();
		opened(MainActivity.class);
		assertTrue(key.isFinishing());
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void strengShowsCarAndBars() {
		CarStreng c = streng(3);
		assertEquals(R.drawable.car_name_4, res(c.findViewById(R.id.streng_name)));
		assertEquals(R.drawable.car_4, res(c.findViewById(R.id.streng_car_img)));
		assertEquals("100000", digits(c.findViewById(R.id.money)));
		// Each bar holds stat + 2 children. For a stat of 8 that is 10 children, with the two top
		// pieces at indexes 7 and 8 and an animated view at 9. Every background row holds 10
		// whatever the stat.
		int[] stats = { 8, 7, 6, 8, 7, 6 };
		int[] bars = { R.id.streng_bar1, R.id.streng_bar2, R.id.streng_bar3, R.id.streng_bar4, R.id.streng_bar5,
				R.id.streng_bar6 };
		int[] bgs = { R.id.streng_bar_bg1, R.id.streng_bar_bg2, R.id.streng_bar_bg3, R.id.streng_bar_bg4,
				R.id.streng_bar_bg5, R.id.streng_bar_bg6 };
		for (int i = 0; i < 6; i++) {
			ViewGroup bar = c.findViewById(bars[i]);
			int n = stats[i] + 2;
			assertEquals(n, bar.getChildCount());
			assertEquals(R.drawable.custom_progress_top1, res(bar.getChildAt(n - 3)));
			assertEquals(R.drawable.custom_progress_top2, res(bar.getChildAt(n - 2)));
			assertTrue(bar.getChildAt(n - 1).getAnimation() != null);
			assertEquals(10, ((ViewGroup) c.findViewById(bgs[i])).getChildCount());
		}
	}

	@Test
	public void enhanceUnpaidChangesNothing() {
		CarStreng c = streng(1);
		// Payment is unpaid after resetState, so Enhance only shows the failure toast and no car
		// is added to streng.
		click(c, "Enhance");
		assertEquals("Purchase failed!", toast());
		assertTrue(PlayerInfo.streng.isEmpty());
	}

	@Test
	public void enhancePaidSavesAndReturns() {
		CarStreng c = streng(1);
		PaySdk.setPaidForTest(true);
		// Calls the handler directly. idle then runs the posted work before the toast and the
		// return to SelectCar are checked.
		c.next(null);
		idle();
		assertEquals("Enhance Success！", toast());
		opened(SelectCar.class);
		Init.load(app);
		// streng holds the indexes of enhanced cars, read back here after a reload.
		assertTrue(PlayerInfo.streng.contains(1));
	}

	@Test
	public void strengBackAndStore() {
		CarStreng c = streng(0);
		nav(c, "Store", Store.class);
		nav(c, "Back", SelectCar.class);
		CarStreng key = streng(0);
		key.onBackPressed();
		opened(SelectCar.class);
	}

	@Test
	public void videoEnhancesOnlyWhenPlayable() {
		CarStreng c = streng(2);
		// With no playable video the request only toasts. After setAdPlayable(true), the same
		// request enhances car 2.
		c.buymessage(1, "EnchanceCar_3");
		assertEquals("Video is unavailable now! Please try again!", toast());
		assertTrue(PlayerInfo.streng.isEmpty());
		VunglePub.getInstance().setAdPlayable(true);
		c.buymessage(1, "EnchanceCar_3");
		assertTrue(PlayerInfo.streng.contains(2));
	}
}
