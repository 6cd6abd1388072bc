package com.shjc.android;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the engine library's Android helpers (outside code, not part of this project): asks
 * the launcher, through its install-shortcut broadcast, for a desktop shortcut to this app.
 */
public class AndroidUtils {
	public static void addShortcutToDesktop(Context context, int nameRes, int iconRes) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra("duplicate", false);
		context.sendBroadcast(shortcut);
	}
}
