/*
 * Client-side wrapper that delivers onEvent to a remote listener binder as a blocking transaction
 * with no arguments and no result.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteServiceListenerProxy implements ILiteServiceListener {
	private IBinder remote;

	LiteServiceListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onEvent() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LiteServiceListenerStub.DESCRIPTOR);
            // Uses the stub's TRANSACTION_onStart code, so the code matches even though the method
            // is named onEvent.
            remote.transact(LiteServiceListenerStub.TRANSACTION_onStart, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

}
