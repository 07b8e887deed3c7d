package com.selsarix.x.service.litecontent;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.selsarix.x.service.litecontent.cache.Cache;
import com.selsarix.x.service.litecontent.data.ResultPackage;

public abstract class ResourceHandler {
    public static Context context = null;
    static Cache<String, String> cache = null;
    private String key = null;
    private Cache<String, String> valueCache = null;

    public ResourceHandler(ServiceProvider provider, String path) {
        // The key's format matches the lookup in `BaseProvider.dispatch`. Registering a second
        // handler with the same key replaces the first.
        this.key = String.format("%s://%s%s", provider.getProvider().getScheme(), provider.getHost(), path);
        synchronized (BaseProvider.handlers) {
            BaseProvider.handlers.put(this.key, this);
            Log.i("LCP", "ResourceHandler add " + this.key);
        }

        // The first handler creates the shared cache, which requires `context` to already be set.
        // Later handlers reuse it.
        if (cache == null) {
            cache = new PreferenceCache(this);
        }
        this.valueCache = new PrefixedCache(this);
        // `init` runs inside this constructor, so subclass field initialisers have not run yet
        // when an override executes.
        this.init();
    }

    protected void init() {
    }

    public abstract ResultPackage handle(Uri data);

    protected final String getKey() {
        return this.key;
    }

    protected final Cache<String, String> getValueCache() {
        return this.valueCache;
    }
}
