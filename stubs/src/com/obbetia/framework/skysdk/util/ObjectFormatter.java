// Stand-in for the vendor SkySDK (not served): formats an object for a log line, as JSON.
package com.obbetia.framework.skysdk.util;

public class ObjectFormatter {
	private static final ObjectFormatter instance = new ObjectFormatter();

	public static ObjectFormatter getInstance() {
		return instance;
	}

	public String format(Object obj) {
		return h.a().a(obj);
	}
}
