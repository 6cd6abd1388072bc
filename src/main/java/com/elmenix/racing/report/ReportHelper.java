/*
 * Two global flags, both false at start, shared through static fields.
 */
package com.elmenix.racing.report;

public class ReportHelper {
	public static boolean isNewPlayer = false;
	public static boolean isFirstRace = false;
}
