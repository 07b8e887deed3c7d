// Stand-in for the vendor SkySDK (not served): logging to android.util.Log.
package com.obbetia.framework.skysdk.logger;

public class SimpleLogger {
	public static void error(String msg) {
		g.b("SimpleLogger", msg);
	}
}
