package com.shjc.f3d.debug;

import java.util.HashMap;

/** Stand-in for the engine library's profiler (outside code): logs the time between start and end. */
public class Debug {
	private static final HashMap<String, Long> sStarts = new HashMap<String, Long>();

	public static void startProfiling(String tag) {
		sStarts.put(tag, System.nanoTime());
	}

	public static void endProfiling(String tag) {
		Long start = sStarts.remove(tag);
		if (start != null) {
			WLog.d(tag + ": " + (System.nanoTime() - start) / 1000000 + " ms");
		}
	}
}
