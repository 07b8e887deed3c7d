// Stand-in for the vendor SkySDK (not served): per-app tags of the TV, read as system properties
// ("app.tags.packages" lists the packages, "app.tags.<package>" its comma-separated tags).
package com.obbetia.framework.skysdk.properties;

import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.List;

public class AppTagProperties {
	public static List<String> getPackageNames() {
		return split(SystemProperties.get("app.tags.packages"));
	}

	public static List<String> getTags(String pkg) {
		return split(SystemProperties.get("app.tags." + pkg));
	}

	private static List<String> split(String value) {
		List<String> list = new ArrayList<String>();
		for (String s : value.split(",")) {
			if (s.trim().length() > 0) {
				list.add(s.trim());
			}
		}
		return list;
	}
}
