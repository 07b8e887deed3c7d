/*
 * Client-side wrapper around a remote binder that turns getLiteService into one blocking
 * transaction and converts the returned binder into an ILiteService.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteEntryServiceProxy implements ILiteEntryService {
	private IBinder remote;
	LiteEntryServiceProxy(IBinder remote) {
		this.remote = remote;
	}
	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public ILiteService getLiteService() throws RemoteException {
	    Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ILiteService _result;
        try {
            data.writeInterfaceToken(LiteEntryServiceStub.DESCRIPTOR);
            remote.transact(LiteEntryServiceStub.TRANSACTION_getLiteService, data, reply, 0);
            // Rethrows any exception recorded by the serving side before the binder is read.
            reply.readException();
            // LiteServiceStub.asInterface returns null for a null binder, so a server that returns
            // no service yields null here.
            _result = LiteServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}

}
