// Stand-in for the vendor SkySDK (not served): bytes -> object, as util.m does it.
package com.obbetia.framework.skysdk.util;

public class ByteSerializer {
	public static <T> T fromBytes(byte[] data, Class<T> cls) {
		return m.a(data, cls);
	}
}
