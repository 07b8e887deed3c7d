/*
 * Receives the cache service's caching notification and passes it to the owning CacheRunnable's
 * listener, with the JSON result parsed into a LiteCacheObject.
 */
package com.selsarix.x.service.litecache.data.common;

import com.selsarix.x.service.litecache.aidl.CacheCachingListenerStub;

class CacheCallback extends CacheCachingListenerStub
{
	final CacheRunnable owner;

	CacheCallback(CacheRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void notifyCaching(String jsonOfResult, boolean isFileExist, String type, String id) {
		// The type and id arguments are not used here.
		this.owner.listener.onCacheResult(isFileExist, LiteCacheObject.parseJObject(jsonOfResult, LiteCacheObject.class));
	}
}
