/*
 * Loads the bundled asset properties into one static table that Fee and Exchange query by key, and
 * keeps the application context for callers that have no activity at hand; init must run first, or
 * get and getContext return null.
 */
package com.elmenix.racing.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The shipped settings of assets/ext_config.properties: pay items (pay.Name=priceRmb,priceGold,giveGold)
 * and gift codes (exchange.CODE=gold).
 */
public class ExtConfig {
	private static final String FILE = "ext_config.properties";
	private static final Properties sProps = new Properties();
	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
		sProps.clear();
		try {
			InputStream in = context.getAssets().open(FILE);
			sProps.load(in);
			in.close();
		} catch (IOException e) {
			// On failure the table stays empty, so every get returns null.
			Log.e("ExtConfig", "cannot read " + FILE, e);
		}
	}

	/** @return the value of key, or null when the file lacks it */
	public static String get(String key) {
		return sProps.getProperty(key);
	}

	public static Context getContext() {
		return sContext;
	}
}
