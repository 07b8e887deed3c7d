/*
 * Lazily created singleton over fastjson's JSON for turning objects into JSON text and back.
 */
package com.obbetia.logsdk.util;

import com.alibaba.fastjson.JSON;

/**
 * Json数据与对象转换
 */
public class JsonHelper {

    private volatile static JsonHelper instance = null;

    private JsonHelper() {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    }

    public static JsonHelper getInstance() {
        // Double-checked locking on the volatile field makes concurrent first calls create only
        // one instance.
        if (instance == null) {
            synchronized (JsonHelper.class) {
                if (instance == null) {
                    instance = new JsonHelper();
                }
            }
        }
        return instance;
    }

    public String toJson(Object src) {
        // Each call first makes this class's loader the thread's context class loader, then
        // delegates to fastjson.
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        return JSON.toJSONString(src);
    }


    public <T> T parseJson(String json, Class<T> classOfT) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        // Null or empty input returns null without calling fastjson.
        if (json != null && json.length() > 0) {
            return JSON.parseObject(json, classOfT);
        }
        return null;
    }
}
