/*
 * Starts the app the way a launcher would and prints the visible view tree of its first screen.
 * The test reads the launch intent declared in the manifest, loads the activity class it names,
 * and runs it through create, start, resume and visible before draining the main looper. Then it
 * prints the screen's class name and whether music is playing. print walks the decor view
 * depth-first, writing one line per visible view. The output is for reading, and nothing in it is
 * asserted.
 */
package com.ixvato.tdcar.race;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shjc.f3d.audio.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start: Robolectric hosts the app. This does the host's part (the launcher intent of the
 * manifest; create, start, resume) and prints what the screen shows. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is found by name from the intent's component, so whichever activity the
		// manifest marks as launcher is used.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, intent).create().start().resume().visible().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName() + ", music playing: " + AudioPlayer.getSingleton().isPlaying());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An INVISIBLE or GONE view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Each line shows the class name, then #id when the view has one and the quoted text for a
		// TextView, indented two spaces per level.
		System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
