/*
 * Callback through which a cache task reports its result for a key, passing the task so the
 * receiver can match it to its request.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.service.litecache.data.common.LiteCacheObject;

public interface CacheResultCallback {
    public void onCacheResult(CacheTask task, 
                              LiteCacheObject object,
                              boolean success, 
                              String message,
                              String cache_url);
}
