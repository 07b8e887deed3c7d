/*
 * Client side of the listener registry. addListener and removeListener send the listener's binder
 * through transact with codes 1 and 2, the codes LitePlayerKernelStub dispatches on, and rethrow
 * any remote exception through readException. The Parcels are recycled in finally, so a failed
 * call does not leak them.
 */
package com.selsarix.x.service.liteplayer.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LitePlayerMonitorProxy implements LitePlayerKernel {
	
	private IBinder remote;
	
	LitePlayerMonitorProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return this.remote;
	}
	
	@Override
	public void addListener(LitePlayerListener l) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
			// A null listener is sent as a null binder instead of failing here.
			_data.writeStrongBinder((l != null) ? l.asBinder() : null);
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	@Override
	public void removeListener(LitePlayerListener l) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
			_data.writeStrongBinder((l != null) ? l.asBinder() : null);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
}
