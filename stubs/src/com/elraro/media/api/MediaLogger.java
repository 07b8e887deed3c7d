// Stand-in for the TV system's media API logger (com.elraro.media.api.MediaLogger): as MediaLog.
package com.elraro.media.api;

public class MediaLogger {
	public static void log(String tag, String msg) {
		MediaLog.log(tag, msg);
	}
}
