/*
 * Global switches for the app: whether MemProfilingWindow.enable builds its overlay, which pay SDK
 * Fee targets, and where push registration is sent.
 */
package com.elmenix.racing.config;

import com.elmenix.racing.thridparty.Fee;

public class AppConfig {
	/** Shows the memory overlay of MemProfilingWindow. */
	public static boolean ENABLE_DEBUG_WINDOW = false;
	/** The pay SDK that Fee hands purchases to. */
	public static final Fee.PaySdkType FEE_SDK = Fee.PaySdkType.GAME_BASE;
	/** The push registration server; it runs on this machine (PushServer in stubs/). */
	public static String SERVER_URL = "http://localhost:8089/register";
}
