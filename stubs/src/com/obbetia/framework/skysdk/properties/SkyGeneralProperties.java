// Stand-in for the vendor SkySDK (not served): the TV's general settings, read as system properties.
package com.obbetia.framework.skysdk.properties;

import android.os.SystemProperties;

public class SkyGeneralProperties {
	public static String getProperty(String key) {
		return SystemProperties.get(key);
	}

	public static boolean getBoolean(String key) {
		return SystemProperties.getBoolean(key, false);
	}

	/** 0 when unset or not a number. */
	public static int getInt(String key) {
		return SystemProperties.getInt(key, 0);
	}
}
