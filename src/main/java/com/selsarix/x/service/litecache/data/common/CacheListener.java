/*
 * Receives a cache request's outcome: whether the file existed, and the parsed object.
 */
package com.selsarix.x.service.litecache.data.common;

public interface CacheListener
{
	public void onCacheResult(boolean isFileExisted, LiteCacheObject object);
}
