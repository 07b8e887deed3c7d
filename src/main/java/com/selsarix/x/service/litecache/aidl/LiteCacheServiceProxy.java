/*
 * Client-side ILiteCacheService that turns each method into a blocking Binder transaction on the
 * service's binder: registerCachingListener is code 1, registerLockingListener is 2, removeCache
 * is 3 and clearCache is 4. Each call writes the service descriptor token first, then its
 * arguments in the order LiteCacheServiceStub.onTransact reads them. Both parcels are recycled in
 * finally, even when transact or readException throws.
 */
package com.selsarix.x.service.litecache.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteCacheServiceProxy implements ILiteCacheService{
	private IBinder remote;
	
	LiteCacheServiceProxy(IBinder binder) {
		this.remote = binder;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void registerCachingListener(String url, ICacheCachingListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			data.writeString(url);
			// A listener travels as its binder, and a null listener is sent as a null binder,
			// which the stub's asInterface turns back into null.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			remote.transact(1, data, reply, 0);
            // readException rethrows on this side any exception the service wrote into the reply.
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	@Override
	public void registerLockingListener(String url, ICacheLockingListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			data.writeString(url);
			// The listener is sent as its binder, or as null when absent, exactly as in
			// registerCachingListener.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			remote.transact(2, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	@Override
	public void removeCache(String url) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			data.writeString(url);
			remote.transact(3, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	@Override
	public void clearCache() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			// clearCache sends only the token and no arguments.
			remote.transact(4, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}
