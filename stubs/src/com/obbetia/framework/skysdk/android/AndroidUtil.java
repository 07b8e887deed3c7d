// Stand-in for the vendor SkySDK (not served): storage checks.
package com.obbetia.framework.skysdk.android;

import android.os.Environment;

public class AndroidUtil {
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
