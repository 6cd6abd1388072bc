/*
 * Robolectric tests of the Store screen: each test opens a fresh Store from the main screen and
 * drives it by taps and dialog buttons. Each purchase is checked on screen and again in PlayerInfo
 * after Init.load(app). The paid paths depend on the PaySdk and VunglePub test switches, which
 * default to unpaid and unplayable.
 */
package com.ixvato.tdcar.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.elmenix.racing.thridparty.Fee;
import com.elmenix.racing.thridparty.PaySdk;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.store.Store;
import com.shjc.f3d.audio.AudioPlayer;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StoreTest extends GameTestBase {
	private Store store() {
		return nav(main(), "Store", Store.class);
	}

	/** Taps an item and returns its buy dialog's layout. */
	private static View item(Store s, String item) {
		click(s, item);
		return shadowOf(dialog()).getView();
	}

	@Test
	public void moneyShowsAndNextIsHidden() {
		Store s = store();
		assertEquals("100000", digits(s.findViewById(R.id.money)));
		assertEquals(View.GONE, s.findViewById(R.id.next).getVisibility());
	}

	@Test
	public void itemDialogCountsAndTotals() {
		Store s = store();
		// Opening store_one marks its tile pressed and shows a default order of 10 for 20000, so
		// one item costs 2000.
		View layout = item(s, "store_one");
		assertEquals(R.drawable.store_item_bg_down, res(s.findViewById(R.id.store_1)));
		assertEquals(R.drawable.item_text_1, res(layout.findViewById(R.id.store_item_text)));
		assertEquals("10", digits(layout.findViewById(R.id.store_num)));
		assertEquals("20000", digits(layout.findViewById(R.id.store_total)));
		// Ten left taps from 10 stop at 1, not 0, so the count has a floor of 1; one right tap
		// then gives 2 × 2000 = 4000.
		for (int i = 0; i < 10; i++) {
			layout.findViewById(R.id.store_left).performClick();
		}
		assertEquals("1", digits(layout.findViewById(R.id.store_num)));
		assertEquals("2000", digits(layout.findViewById(R.id.store_total)));
		layout.findViewById(R.id.store_right).performClick();
		assertEquals("4000", digits(layout.findViewById(R.id.store_total)));
		// Choosing another item moves the pressed background from store_1 to store_2.
		item(s, "store_two");
		assertEquals(R.drawable.store_item_bg, res(s.findViewById(R.id.store_1)));
		assertEquals(R.drawable.store_item_bg_down, res(s.findViewById(R.id.store_2)));
	}

	@Test
	public void buyWithGold() {
		Store s = store();
		// Money falls from 100000 to 75000, so store_three's default order costs 25000 and gives
		// 10 mines.
		item(s, "store_three");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Purchase Success!", message(dialog()));
		assertEquals("75000", digits(s.findViewById(R.id.money)));
		Init.load(app);
		assertEquals(10, PlayerInfo.getItemMine());
		assertEquals(75000, PlayerInfo.getMoney());
	}

	@Test
	public void notEnoughGoldStartsAnUnpaidGoldPurchase() {
		Store s = store();
		// With 1000 gold the missile order can't be paid from money, and the unpaid answer must
		// leave both the missile count and the money unchanged.
		PlayerInfo.setMoney(1000);
		item(s, "store_two");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Purchase failed!", toast());
		assertEquals(0, PlayerInfo.getItemMissile());
		assertEquals(1000, PlayerInfo.getMoney());
	}

	@Test
	public void buyGoldPaysOnlyWhenPaid() {
		Store s = store();
		// The first tap gets the default unpaid answer and grants nothing; once paid, 100000 plus
		// the Gold pack's 200000 gives 300000.
		click(s, "store_four");
		assertEquals(R.drawable.buynogold, res(s.findViewById(R.id.store_4)));
		assertEquals("Purchase failed!", toast());
		assertEquals(100000, PlayerInfo.getMoney());
		PaySdk.setPaidForTest(true);
		click(s, "store_four");
		assertEquals("Purchase Success!", toast());
		assertEquals("300000", digits(s.findViewById(R.id.money)));
		Init.load(app);
		assertEquals(300000, PlayerInfo.getMoney());
	}

	@Test
	public void videoGivesGoldOnlyWhenPlayable() {
		Store s = store();
		// Without a playable video only the unavailable toast shows; once playable, money reaches
		// 2100000, the starting 100000 plus 2000000 for Gold4Yuan.
		s.buymessage(1, "Gold4Yuan");
		assertEquals("Video is unavailable now! Please try again!", toast());
		VunglePub.getInstance().setAdPlayable(true);
		s.buymessage(1, "Gold4Yuan");
		idle();
		assertEquals("Purchase Success!", toast());
		Init.load(app);
		assertEquals(2100000, PlayerInfo.getMoney());
	}

	@Test
	public void leavingKeepsMusicAndFocusRestartsIt() {
		Store s = store();
		click(s, "Back");
		assertTrue(s.isFinishing());
		// A second Store is started so that pause and resume can be driven: backing out and
		// pausing must keep the music playing, and after a manual pause, resuming with focus must
		// restart it.
		ActivityController<Store> c = start(Store.class, null);
		c.get().onBackPressed();
		c.pause();
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		AudioPlayer.getSingleton().pause();
		c.resume().windowFocusChanged(true);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		c.get().next(null);
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void payItemsComeFromTheSettingsFile() {
		Fee.PayItem gold = Fee.getSingleton().getPayItem("Gold");
		assertEquals(200000, gold.giveGold);
		assertEquals(30000, Fee.getSingleton().getPayItem("Missile").priceGold);
		assertNull(Fee.getSingleton().getPayItem("Nothing"));
	}
}
