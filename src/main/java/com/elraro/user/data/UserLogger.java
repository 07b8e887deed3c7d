package com.elraro.user.data;

import android.util.Log;

/**
 * Warnings of the user data.
 */
public class UserLogger {

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
}
