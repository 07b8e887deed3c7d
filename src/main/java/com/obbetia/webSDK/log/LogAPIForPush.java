package com.obbetia.webSDK.log;

/**
 * Values that the program using the log handlers sets for them.
 */
public class LogAPIForPush {
	/**
	 * The TV's system version, put into ActivityPath and VideoErrorRecordNew records.
	 */
	public static String systemversion = "";
}
