/*
 * Client-side Binder marshalling for ICacheCachingListener. notifyCaching writes the descriptor
 * token, url, finish as 1 or 0, cache_file and error, then sends transaction code 1. The write
 * order must match what CacheCachingListenerStub.onTransact reads.
 */
package com.selsarix.x.service.litecache.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CacheCachingListenerProxy implements ICacheCachingListener{
	private IBinder remote;
	
	CacheCachingListenerProxy(IBinder binder) {
		this.remote = binder;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void notifyCaching(String url, boolean finish, String cache_file, String error) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litecache.aidl.ILiteCacheCachingListener");
			data.writeString(url);
			data.writeInt(finish ? 1 : 0);
			data.writeString(cache_file);
			data.writeString(error);
			// Flags 0 make this a blocking two-way call, and readException rethrows here any
			// exception the receiving side wrote into the reply.
			remote.transact(1, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}
