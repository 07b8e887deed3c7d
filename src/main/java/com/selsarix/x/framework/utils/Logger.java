package com.selsarix.x.framework.utils;

import android.util.Log;

/**
 * The app's log: every line goes to android.util.Log. Calls without a tag use "Selsarix".
 */
public class Logger {

	static final String TAG = "Selsarix";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String msg) {
		log(TAG, msg);
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}
}
