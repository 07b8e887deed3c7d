// Stand-in for the vendor SkySDK (not served): TV system properties, read through android.os.SystemProperties.
package com.obbetia.framework.skysdk.properties;

import android.os.SystemProperties;

public class SkySystemProperties {
	public static String a(String key) {
		return SystemProperties.get(key);
	}
}
