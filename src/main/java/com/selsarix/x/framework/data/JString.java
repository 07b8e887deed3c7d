package com.selsarix.x.framework.data;

public class JString {

	public static <T> T parseJObject(String json, Class<T> clazz) {
		return JObject.parseJObject(json, clazz);
	}
}
