/*
 * Reports whether a package is installed: getPackageInfo with no flags succeeds for a present
 * package, and its NameNotFoundException becomes false.
 */
package com.ixvato.tdcar.race;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPackage {
	public boolean isInstall(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
