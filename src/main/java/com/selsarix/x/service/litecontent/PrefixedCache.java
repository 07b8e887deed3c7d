/*
 * Gives each handler its own namespace in the shared cache.
 */
package com.selsarix.x.service.litecontent;

import com.selsarix.x.service.litecontent.cache.Cache;

// Stores values in the shared cache under "<handler key>@<key>".
class PrefixedCache implements Cache<String, String> {
    final ResourceHandler handler;

    PrefixedCache(ResourceHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean containsKey(String key) {
        return ResourceHandler.cache.containsKey(this.handler.getKey() + "@" + key);
    }

    @Override
    public boolean remove(String key) {
        return ResourceHandler.cache.remove(this.handler.getKey() + "@" + key);
    }

    @Override
    public String get(String key) {
        return ResourceHandler.cache.get(this.handler.getKey() + "@" + key);
    }

    @Override
    public boolean put(String key, String value) {
        return ResourceHandler.cache.put(this.handler.getKey() + "@" + key, value);
    }
}
