package com.obbetia.webSDK.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON text to objects and back (fastjson).
 */
public class SkyJSONUtil {
	private static final SkyJSONUtil instance = new SkyJSONUtil();

	public static SkyJSONUtil getInstance() {
		return instance;
	}

	public String compile(Object obj) {
		return JSON.toJSONString(obj);
	}

	public <T> T parseObject(String text, Type type) {
		return JSON.parseObject(text, type);
	}

	public <T> List<T> parseArray(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}

	public Object parse(String text, Class<?> clazz) {
		return JSON.parseObject(text, clazz);
	}
}
