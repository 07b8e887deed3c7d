// Stand-in for the vendor SkySDK (not served): logging to android.util.Log.
package com.obbetia.framework.skysdk.logger;

public class TagLogger {
	public static void debug(String tag, String msg) {
		g.c(tag, msg);
	}

	public static void info(String tag, String msg) {
		g.a(tag, msg);
	}
}
