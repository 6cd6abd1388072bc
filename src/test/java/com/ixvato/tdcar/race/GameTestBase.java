/*
 * Base class for the game's Robolectric tests. Before every test, resetState clears the static
 * flags that survive between tests in one JVM, re-enables sound, and loads player, map and extra
 * config data in that order. The helpers then drive screens the way the host does: start builds a
 * screen through its full lifecycle, click finds a view by text or id name, and opened takes the
 * next started intent and builds that screen from it. Every step drains the main looper so that
 * posted work has run before the assertions, and the remaining helpers read toasts, dialogs and
 * drawable resource ids.
 */
package com.ixvato.tdcar.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmenix.racing.config.ExtConfig;
import com.elmenix.racing.play.goldrace.GoldRace;
import com.elmenix.racing.thridparty.PaySdk;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.util.Util;
import com.shjc.f3d.audio.AudioPlayer;
import com.shjc.f3d.audio.SoundPlayer;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Resets the game's static state and drives screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Set at the start of every resetState and used by subclasses for saving, loading and
	 * resources.
	 */
	protected Application app;

	@Before
	public void resetState() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The field is reached by reflection, with setAccessible lifting access checks, so each
		// test starts with it false, as in a fresh process.
		Field inited = MainActivity.class.getDeclaredField("mHasInited");
		inited.setAccessible(true);
		inited.set(null, false);
		// Keeps BaseActivity screens that are started directly from bouncing to MainActivity. A
		// test that wants the restart path sets it false afterwards.
		MainActivity.mProcessLive = true;
		Init.Voice = false;
		Util.unLockAll = false;
		GoldRace.GIVE_BIG_GOLD = false;
		PaySdk.setPaidForTest(false);
		VunglePub.getInstance().setAdPlayable(false);
		// The singleton exists only once some test has created it. Enabling it, then calling
		// destory and enabling sound again, undoes muting or playback left by an earlier test.
		if (AudioPlayer.getSingleton() != null) {
			AudioPlayer.getSingleton().enable();
			AudioPlayer.getSingleton().destory();
			SoundPlayer.getSingleton().enableSound();
		}
		Init.load(app);
		Init.ReadMap(app);
		ExtConfig.init(app);
	}

	protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// setup takes the screen through create, start, resume and visible, and idle runs what
		// that queued.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		idle();
		return c;
	}

	protected static MainActivity main() {
		return start(MainActivity.class, null).get();
	}

	/** The screen last started, checked to be of type, as the host would create it. */
	protected <T extends Activity> T opened(Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call takes the following
		// one. If nothing was started, the null intent makes the test fail here.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The screen is created from that same intent, so extras such as "index" or "state" reach
		// it.
		return start(type, intent).get();
	}

	/** Clicks the view showing text, or with that id name. */
	protected static void click(Activity a, String textOrId) {
		View v = find(a.getWindow().getDecorView(), textOrId);
		// The key is the failure message, so a missing button is named in the report.
		assertNotNull(textOrId, v);
		v.performClick();
		idle();
	}

	protected <T extends Activity> T nav(Activity from, String button, Class<T> type) {
		click(from, button);
		return opened(type);
	}

	private static View find(View v, String key) {
		// && binds tighter than ||, so a view matches either on its exact text or on a positive id
		// whose entry name equals key. Views without an id skip the resource lookup. The search is
		// depth-first in child order, so the first match wins.
		if (v instanceof TextView && key.equals(((TextView) v).getText().toString())
				|| v.getId() > 0 && v.getResources().getResourceEntryName(v.getId()).equals(key)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static void idle() {
		// Runs the tasks queued on the main looper, so clicks and lifecycle calls have had their
		// effects before a test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the UI thread's queue until done holds, for up to 30 s: more than ServerUtilities' 5 s
	 * connect and read timeouts together, and many ticks of UpdateGoldTimeThread.
	 */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 600 rounds of 50 ms give the 30 s limit. The final assertion fails the test if done
		// still does not hold.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	protected static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
	}

	/** The drawable resource of a view's background, else of its image. */
	protected static int res(View v) {
		// A background wins over an image. A view with neither background nor ImageView type
		// throws ClassCastException.
		Drawable d = v.getBackground() != null ? v.getBackground() : ((ImageView) v).getDrawable();
		return shadowOf(d).getCreatedFromResId();
	}

	/** The digits a group of digit images shows. */
	protected static String digits(View group) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
			// Each child's drawable entry name loses its first four characters, leaving that
			// child's digit, and the digits are joined in child order.
			sb.append(app().getResources().getResourceEntryName(res(((ViewGroup) group).getChildAt(i))).substring(4));
		}
		return sb.toString();
	}

	/**
	 * Gives the static digits helper an application, since it cannot read the instance field app.
	 */
	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
