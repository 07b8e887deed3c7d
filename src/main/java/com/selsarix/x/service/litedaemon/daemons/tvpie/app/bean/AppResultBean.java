/*
 * Generic response envelope carrying page, total, a random UUID id and a typed result, plus
 * fastjson parse helpers that first point the calling thread's context class loader at the target
 * class's loader.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.alibaba.fastjson.JSON;
import com.selsarix.x.framework.data.JObject;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class AppResultBean<T> extends JObject{
	public String page;
	public String total;
	public String id = UUID.randomUUID().toString();
	public T result;
	public static <E> List<E> parseArray(String str, Class<E> cls) {
		// Switches the thread's context class loader to the loader of cls before fastjson parses;
		// the previous loader is not restored afterwards.
		Thread.currentThread().setContextClassLoader(cls.getClassLoader());
		return JSON.parseArray(str, cls);
	}
	public static <E> E parseObject(String str, Class<E> cls) {
		Thread.currentThread().setContextClassLoader(cls.getClassLoader());
		return JSON.parseObject(str, cls);
	}
	public AppResultBean() {
		
	}
	public AppResultBean(String jsonData) {
		try {
			JSONObject object = new JSONObject(jsonData);
			// optString yields "" when the key is absent, replacing the random UUID; malformed
			// JSON throws before this line and keeps the UUID.
			id = object.optString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
