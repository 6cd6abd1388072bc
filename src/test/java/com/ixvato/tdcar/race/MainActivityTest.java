/*
 * Tests the main screen: the new-player and hourly gifts, quitting, the buttons to other screens,
 * sound settings, gift codes, the debug menu, push registration and music across screen changes.
 * Setup comes from GameTestBase. A test starts from fresh defaults, or from a returning player
 * written by savedPlayer before main() starts the screen. Persistence is proved by Init.load, or
 * by resetState, which rereads saved data. The push test also runs a local PushServer as the
 * registration server.
 */
package com.ixvato.tdcar.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elmenix.racing.config.AppConfig;
import com.elmenix.racing.view2d.help.Help;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectcar.SelectCar;
import com.elmenix.racing.view2d.set.Set;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.util.Util;
import com.google.android.gcm.GCMRegistrar;
import com.shjc.f3d.audio.AudioPlayer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends GameTestBase {
	/**
	 * One hour in milliseconds, the gap the hourly gift is measured against.
	 */
	private static final long HOUR = 60 * 60 * 1000;

	/**
	 * Marks the new-player gift as taken and saves the last login time, so the next main() sees a
	 * returning player who last logged in at that time.
	 */
	private void savedPlayer(long lastLogin) {
		PlayerInfo.mNewPlayerGift = false;
		PlayerInfo.mLastLoginDate = lastLogin;
		Init.save(app);
	}

	@Test
	public void newPlayerStartShowsGiftPanelAndSaves() {
		MainActivity m = main();
		// A first start shows the gift panel in place of the begin page, writes playerData and
		// stamps the login time.
		assertEquals(View.VISIBLE, m.findViewById(R.id.new_player_layout).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.begin_page).getVisibility());
		assertTrue(Util.isFileExist("playerData", app));
		assertTrue(PlayerInfo.mLastLoginDate > 0);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void newPlayerGiftIsClaimedOnce() throws Exception {
		MainActivity m = main();
		click(m, "Get gift");
		assertEquals("Get Successful！", toast());
		assertEquals(View.VISIBLE, m.findViewById(R.id.begin_page).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.new_player_layout).getVisibility());
		ShadowToast.reset();
		// Calling the handler again after the claim gives no toast, so the gift can be taken only
		// once.
		m.newPlayer(null);
		assertNull(toast());
		// resetState rereads the saved data, so the begin page showing on a new start proves the
		// claim was saved.
		resetState();
		assertEquals(View.VISIBLE, main().findViewById(R.id.begin_page).getVisibility());
	}

	@Test
	public void hourlyGiftAfterAnHour() {
		savedPlayer(System.currentTimeMillis() - HOUR);
		main();
		int items = PlayerInfo.getItemSpeedUp() + PlayerInfo.getItemMissile() + PlayerInfo.getItemMine();
		// Two kinds can give 5 + 1, so a gift holds 1 to 6 items.
		assertTrue(items >= 1 && items <= 6);
		// The gift dialog's message ends with one line per item count, matching what PlayerInfo
		// now holds.
		AlertDialog d = dialog();
		assertTrue(message(d).endsWith("Speed-up x" + PlayerInfo.getItemSpeedUp() + "\nMissile x"
				+ PlayerInfo.getItemMissile() + "\nMine x" + PlayerInfo.getItemMine()));
		press(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Get Successfully！", toast());
		Init.load(app);
		// Claiming stamps the login time with now, which puts the next gift an hour away.
		assertTrue(System.currentTimeMillis() - PlayerInfo.mLastLoginDate < HOUR);
	}

	@Test
	public void noGiftWithinAnHour() {
		// Only half an hour has passed, so neither a dialog nor any items appear.
		savedPlayer(System.currentTimeMillis() - HOUR / 2);
		main();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, PlayerInfo.getItemSpeedUp() + PlayerInfo.getItemMissile() + PlayerInfo.getItemMine());
	}

	@Test
	public void exitAsksThenSavesAndEnds() {
		savedPlayer(System.currentTimeMillis() - 5 * 60 * 1000 - 1000);
		MainActivity m = main();
		m.onBackPressed();
		AlertDialog ask = dialog();
		assertEquals("Quit the game?", message(ask));
		// The negative button cancels quitting and closes the dialog.
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());
		// Set just before the notice, half a minute from a minute's edge, so a slow start cannot move it.
		PlayerInfo.mLastLoginDate = System.currentTimeMillis() - 5 * 60 * 1000 - 30 * 1000;
		click(m, "Exit");
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		AlertDialog notice = dialog();
		// 5 minutes 30 seconds have passed, and 60 minus the 5 whole minutes gives 55.
		assertEquals("55mins to login again to get a secret gift.", message(notice));
		// Money is changed after the notice opens, which shows that quitting saves the state as it
		// is at that moment.
		PlayerInfo.setMoney(777);
		SecurityManager old = System.getSecurityManager();
		// The replacement lets every permission pass but turns System.exit into a
		// SecurityException. The JVM keeps running and the test goes on; the catch swallows the
		// expected exception, and finally restores the old manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			press(notice, AlertDialog.BUTTON_POSITIVE);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(m.isFinishing());
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		Init.load(app);
		assertEquals(777, PlayerInfo.getMoney());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity m = main();
		// Help and Store open on top and finish alone, while Begin also finishes the main screen.
		Help help = nav(m, "Help", Help.class);
		assertNotNull(help.findViewById(android.R.id.content));
		click(help, "Back");
		assertTrue(help.isFinishing());
		nav(m, "Store", Store.class);
		nav(m, "Begin", SelectCar.class);
		assertTrue(m.isFinishing());
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void setTurnsSoundOffAndOn() {
		Set set = nav(main(), "Settings", Set.class);
		// Voice starts checked. Unchecking stops the music and keeps it stopped even when start is
		// called, and the off setting is saved.
		CheckBox voice = set.findViewById(R.id.set_voice);
		assertTrue(voice.isChecked());
		voice.performClick();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		AudioPlayer.getSingleton().start();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		Init.load(app);
		assertFalse(PlayerInfo.isVoiceEnable);
		voice.performClick();
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		Init.load(app);
		assertTrue(PlayerInfo.isVoiceEnable);
	}

	/**
	 * Opens the gift code dialog, types code into the EditText that is the dialog's view,
	 * confirms, and returns the toast it produced.
	 */
	private String exchange(MainActivity m, String code) {
		click(m, "Gift code");
		AlertDialog d = dialog();
		((EditText) shadowOf(d).getView()).setText(code);
		press(d, AlertDialog.BUTTON_POSITIVE);
		return toast();
	}

	@Test
	public void giftCodeAddsGoldOnce() {
		MainActivity m = main();
		// A code of only a space counts as empty.
		assertEquals("Please enter a gift code.", exchange(m, " "));
		assertEquals("The gift code is not valid.", exchange(m, "NOPE"));
		assertEquals(100000, PlayerInfo.getMoney());
		// WELCOME adds 5000 once, taking 100000 to 105000. The second use is refused and money
		// stays put.
		assertEquals("You got 5000 gold!", exchange(m, "WELCOME"));
		Init.load(app);
		assertEquals(105000, PlayerInfo.getMoney());
		assertEquals("The gift code is not valid.", exchange(m, "WELCOME"));
		assertEquals(105000, PlayerInfo.getMoney());
	}

	@Test
	public void aboutShowsNothingWithoutAdNetwork() {
		MainActivity m = main();
		click(m, "More games");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void debugMenuUnlocksAllMaps() {
		MainActivity m = main();
		RoboMenu menu = new RoboMenu(m);
		assertTrue(m.onCreateOptionsMenu(menu));
		assertEquals("Unlock all maps", menu.getItem(0).getTitle());
		assertTrue(m.onOptionsItemSelected(menu.getItem(0)));
		assertTrue(Util.unLockAll);
	}

	@Test
	public void pushIdIsRegisteredThenSentToServer() throws Exception {
		// GCMRegistrar's device check looks for this package, so without it no registration would
		// happen.
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(app.getPackageManager()).installPackage(gsf);
		main();
		String id = GCMRegistrar.getRegistrationId(app);
		assertFalse(id.isEmpty());
		// The port is read back from the server's bound address and put into SERVER_URL, so the
		// app posts to this local server.
		PushServer server = new PushServer(0);
		AppConfig.SERVER_URL = "http://localhost:" + server.server.getAddress().getPort() + "/register";
		try {
			MainActivity m = main();
			// mRegisterTask goes back to null once the registration attempt has ended.
			waitFor(() -> m.mRegisterTask == null);
			assertTrue(server.registered.contains(id));
			assertEquals(id, GCMRegistrar.getRegistrationId(app));
		} finally {
			// Stopping with no delay frees the port even when an assertion has failed.
			server.server.stop(0);
		}
		// With the server gone, the next start ends with the stored id cleared.
		main();
		waitFor(() -> GCMRegistrar.getRegistrationId(app).isEmpty());
	}

	@Test
	public void musicKeptOnlyBetweenGameScreens() {
		ActivityController<MainActivity> c = start(MainActivity.class, null);
		// Clicking Help leaves Init.Voice set, so the pause keeps the music. After Init.Voice is
		// cleared, the next pause stops it, and regaining window focus starts it again.
		click(c.get(), "Help");
		c.pause();
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		Init.Voice = false;
		c.resume().pause();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		c.resume().windowFocusChanged(true);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void restartedProcessGoesBackToMain() {
		// This simulates a restarted process: Help, started directly, finishes at once and opens
		// the main screen.
		MainActivity.mProcessLive = false;
		Help help = start(Help.class, null).get();
		assertTrue(help.isFinishing());
		opened(MainActivity.class);
	}

	@Test
	public void signInFailsAndResultsReachTheHelper() {
		MainActivity m = main();
		// Sign-in reports an error under the test host. The result call passes if it does not
		// throw.
		assertTrue(m.hasSignInError());
		m.onActivityResult(2, 0, null);
	}
}
