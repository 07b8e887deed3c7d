/*
 * Remote contract of the cache service: clients register per-URL caching or locking listeners,
 * remove one URL's cache, or clear everything. LiteCacheServiceProxy and LiteCacheServiceStub map
 * these four methods to transaction codes 1 to 4.
 */
package com.selsarix.x.service.litecache.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILiteCacheService extends IInterface{
	public void registerCachingListener(String url, ICacheCachingListener listener) throws RemoteException;
	public void registerLockingListener(String url, ICacheLockingListener listener) throws RemoteException;
	public void removeCache(String url) throws RemoteException;
	public void clearCache() throws RemoteException;
}
