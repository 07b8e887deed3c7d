// Stand-in for the vendor SkySDK (not served): logging to android.util.Log (a=info, b=error, c=debug).
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

public class g {
	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void c(String tag, String msg) {
		Log.d(tag, msg);
	}
}
