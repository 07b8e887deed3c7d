/*
 * Runnable that delivers a caching result to a remote listener; LiteCacheService posts it instead
 * of calling the listener on the thread that reported the result. It sends the object as JSON with
 * the success flag, message and cache path, then clears the wrapper's references. A
 * RemoteException only prints its trace and leaves them set.
 */
package com.selsarix.x.service.litecache;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litecache.aidl.ICacheCachingListener;
import com.selsarix.x.service.litecache.data.common.LiteCacheObject;

class LockResultNotifier implements Runnable{
	final LiteCacheService service;
	final BinderWrapper<ICacheCachingListener> clientHolder;
	final LiteCacheObject object;
	final boolean success;
	final String message;
	final String cacheUrl;
	LockResultNotifier(LiteCacheService service, 
					   BinderWrapper<ICacheCachingListener> clientHolder,
					   LiteCacheObject object,
					   boolean success, 
					   String message,
					   String cacheUrl){
		this.service = service;
		this.clientHolder = clientHolder;
		this.object = object;
		this.success = success;
		this.message = message;
		this.cacheUrl = cacheUrl;
	}
	
	@Override
	public void run() {
		try {
			clientHolder.value.notifyCaching(object.toJSONString(), success, message, this.cacheUrl);
			clientHolder.value = null;
			clientHolder.binder = null;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}	
	
}
