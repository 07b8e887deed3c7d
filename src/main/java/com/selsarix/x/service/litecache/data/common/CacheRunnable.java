/*
 * Runs on the cache looper thread and registers a caching listener for the key with the cache
 * service. The callback wraps this runnable so that its listener gets the result.
 */
package com.selsarix.x.service.litecache.data.common;

import android.os.RemoteException;

import com.selsarix.x.service.ServiceProvider;

final class CacheRunnable implements Runnable {
	final String key;
	final CacheListener listener;

	CacheRunnable(String key, CacheListener listener) {
		this.key = key;
		this.listener = listener;
	}

	@Override
	public void run() {
		// If the remote call throws, the exception is dropped and the listener is never called.
		try {
			ServiceProvider.getCacheService().registerCachingListener(key,
					new CacheCallback(this));
		} catch (RemoteException e) {
		}
	}
}
