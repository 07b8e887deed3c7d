// Stand-in for the TV system's media API log (com.elraro.media.api.MediaLog): to android.util.Log.
package com.elraro.media.api;

import android.util.Log;

public class MediaLog {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
