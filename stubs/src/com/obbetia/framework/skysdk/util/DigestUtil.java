// Stand-in for the vendor SkySDK (not served): a digest of a string, usable as a file name.
package com.obbetia.framework.skysdk.util;

public class DigestUtil {
	public static String digest(String text) {
		return MD5.hexdigest(text);
	}
}
