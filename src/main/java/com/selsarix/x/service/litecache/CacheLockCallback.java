/*
 * Callback that receives the outcome of a lock request on a cache object: success flag, message
 * and local cache path.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.service.litecache.data.common.LiteCacheObject;

public interface CacheLockCallback {
    public void onLockResult(LiteCacheObject object, 
                             boolean success, 
                             String message,
                             String cache_url);
}
