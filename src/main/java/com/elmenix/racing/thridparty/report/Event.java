/*
 * Wraps one key and value in a new HashMap, the shape Report.event.onEvent takes as its
 * description.
 */
package com.elmenix.racing.thridparty.report;

import java.util.HashMap;
import java.util.Map;

public class Event {
	/** @return a one-entry map */
	public static Map<String, Object> create(String key, String value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}
}
