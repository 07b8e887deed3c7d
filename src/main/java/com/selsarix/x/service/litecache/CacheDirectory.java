package com.selsarix.x.service.litecache;

/**
 * Where cached files go: the service sets the path when it starts.
 */
public class CacheDirectory {
	public static String path = null;

	public static String getDirectory() {
		return path + "/";
	}
}
