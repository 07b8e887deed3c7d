// Stand-in for the vendor SkySDK (not served): object <-> JSON, over fastjson.
package com.obbetia.framework.skysdk.util;

import com.alibaba.fastjson.JSON;

public class h {
	private static final h instance = new h();

	public static h a() {
		return instance;
	}

	public String a(Object obj) {
		return JSON.toJSONString(obj);
	}

	public <T> T a(String json, Class<T> cls) {
		return JSON.parseObject(json, cls);
	}
}
