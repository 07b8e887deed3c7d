/*
 * Runs on the cache looper thread and registers a locking listener with the cache service under
 * the object's JSON. The service's answer reaches this runnable's listener through LockCallback.
 */
package com.selsarix.x.service.litecache.data.common;

import android.os.RemoteException;

import com.selsarix.x.service.ServiceProvider;

class LockRunnable implements Runnable
{
	final LiteCacheObject object;
	final LockListener listener;

	LockRunnable(LiteCacheObject object, LockListener listener) {
		this.object = object;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			String content = this.object.toJSONString();
			ServiceProvider.getCacheService().registerLockingListener(content, new LockCallback(this));

		} catch (RemoteException e) {
		}
	}
}
