/*
 * Sends onCacheCleared across processes as Binder transaction 1. The parcel holds the interface
 * token, the package name and the success flag as an int, 1 or 0, in the order
 * ClearCacheListenerStub reads them.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ClearCacheListenerProxy implements IClearCacheListener {

	private IBinder remote;

	ClearCacheListenerProxy(IBinder binder) {
		this.remote = binder;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onCacheCleared(String packageName, boolean succeeded)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMClearCacheListener");
			_data.writeString(packageName);
			_data.writeInt(succeeded ? 1 : 0);
			// Flag 0 makes this a blocking call that waits for the reply; readException rethrows
			// any exception the remote side wrote.
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			// Both parcels go back to the pool even when transact throws.
			_reply.recycle();
			_data.recycle();
		}
	}
}
