/*
 * Backs the shared key-value cache with the private SharedPreferences file
 * "content_provider_kvcache".
 */
package com.selsarix.x.service.litecontent;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.x.service.litecontent.cache.Cache;

class PreferenceCache implements Cache<String, String> {
    final ResourceHandler handler;
    private SharedPreferences prefs;

    PreferenceCache(ResourceHandler handler) {
        this.handler = handler;
        this.prefs = ResourceHandler.context.getSharedPreferences("content_provider_kvcache", Context.MODE_PRIVATE);
    }

    @Override
    public boolean containsKey(String key) {
        return this.prefs.contains(key);
    }

    @Override
    public boolean remove(String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * A missing key yields "" rather than null, so use `containsKey` to tell absence from a stored
     * empty string.
     */
    @Override
    public String get(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * `commit` writes synchronously and returns whether the write reached storage. `remove` uses
     * it the same way.
     */
    @Override
    public boolean put(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
