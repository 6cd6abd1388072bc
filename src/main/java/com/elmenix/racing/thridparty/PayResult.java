/*
 * Purchase callback: subclasses supply paySuccess; payFail by default shows one toast whatever the
 * result code.
 */
package com.elmenix.racing.thridparty;

import android.content.Context;
import android.widget.Toast;

public abstract class PayResult {
	public abstract void paySuccess();

	public void payFail(Context c, int result) {
		Toast.makeText(c, "Purchase failed!", Toast.LENGTH_SHORT).show();
	}
}
