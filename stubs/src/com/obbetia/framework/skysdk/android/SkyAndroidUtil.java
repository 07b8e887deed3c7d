// Stand-in for the vendor SkySDK (not served): whether apps may be installed on external storage.
package com.obbetia.framework.skysdk.android;

public class SkyAndroidUtil {
	public static boolean hasExternalStorage() {
		return AndroidUtil.hasSdcard();
	}

	public static boolean isSupported() {
		return hasExternalStorage();
	}
}
