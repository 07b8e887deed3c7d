// Stand-in for the vendor SkySDK (not served): a file's MD5 as lower-case hex.
package com.obbetia.framework.skysdk.util;

import java.io.File;
import java.io.IOException;

public class Md5Util {
	public static String getFileMd5(File file) throws IOException {
		return MD5.hexdigest(file);
	}
}
