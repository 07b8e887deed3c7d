package com.elraro.user.data;

import android.text.TextUtils;

import com.obbetia.framework.skysdk.util.m;

/**
 * Conversions of the user data: objects to bytes (Java serialization, as the byte[] constructors
 * read them back), text to numbers, filter words.
 */
public class ConvertUtils {

	public static byte[] toBytes(Object obj) {
		return m.a(obj);
	}

	/**
	 * The number in text, 0 when there is none.
	 */
	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * No filter: empty, or a word with "all" in it (the rule of InfoFilter).
	 */
	public static boolean isAll(String filter) {
		return TextUtils.isEmpty(filter) || filter.toLowerCase().contains("all");
	}

	/**
	 * A resource path as the entries hold it: without surrounding blanks.
	 */
	public static String normalize(String rsPath) {
		return rsPath.trim();
	}
}
