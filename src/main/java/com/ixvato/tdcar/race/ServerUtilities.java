/*
 * Posts a push registration id as the single URL-encoded form field regId to AppConfig.SERVER_URL.
 * Success is reported only for an HTTP 200 reply, and every failure is logged and returned as
 * false rather than thrown.
 */
package com.ixvato.tdcar.race;

import android.content.Context;
import android.util.Log;

import com.elmenix.racing.config.AppConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the push registration id to the game's registration server.
 */
public final class ServerUtilities {
	private static final String TAG = "ServerUtilities";
	private static final int TIMEOUT_MS = 5000;

	/** @return true when the server answered 200 */
	public static boolean register(Context context, String regId) {
		HttpURLConnection conn = null;
		try {
			// Encoding keeps characters such as & or = inside the id from splitting the form body.
			// A null id makes encode throw, and the catch below turns that into false.
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(AppConfig.SERVER_URL).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Reading the response code completes the exchange, so any other status, such as 201
			// or 500, counts as a failure.
			return conn.getResponseCode() == 200;
		} catch (Exception e) {
			Log.w(TAG, "register failed: " + e);
			return false;
		} finally {
			// Runs on success and on failure alike, so no connection stays open.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
