package com.obbetia.logsdk.util;

/**
 * Numbers as bytes in network order (big-endian), as the log packets carry them.
 */
public class ByteUtil {

	public static byte[] toBytes(int value) {
		return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
	}

	public static byte[] toBytes(short value) {
		return new byte[]{(byte) (value >>> 8), (byte) value};
	}
}
