/*
 * Client-side binder proxy. Each call writes the interface token, sends the matching transaction
 * code and waits for the reply. It reads any remote exception before the result. Both parcels are
 * recycled in finally, so they are released even when the transaction throws.
 */
package com.selsarix.x.service.liteuser.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteUserServiceProxy implements ILiteUserService {
	private IBinder remote;

	LiteUserServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public String getSession() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(TRANSACTION_getSession, _data, _reply, 0);
			// Rethrows an exception the stub reported; the stub writes no exception on success, so
			// reading continues.
			_reply.readException();
			// Reads in the order the stub writes: exception header, then the string.
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
	@Override
	public void whoAmI() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(TRANSACTION_whoAmI, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

}
