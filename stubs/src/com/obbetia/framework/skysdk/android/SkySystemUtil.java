// Stand-in for the vendor SkySDK (not served): runs shell commands, reads the display size.
package com.obbetia.framework.skysdk.android;

import android.content.Context;
import android.util.Log;

public class SkySystemUtil {
	public static boolean execCmd(SkySystemUtil$LINUX_CMD cmd, String args) {
		try {
			Process p = Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.command + " " + args });
			return p.waitFor() == 0;
		} catch (Exception e) {
			Log.w("SkySystemUtil", "execCmd " + cmd + " failed: " + e);
			return false;
		}
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
