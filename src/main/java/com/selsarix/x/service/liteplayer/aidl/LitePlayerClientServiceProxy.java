package com.selsarix.x.service.liteplayer.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LitePlayerClientServiceProxy implements LitePlayerClientService {

	private IBinder remote;

	LitePlayerClientServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	/**
	 * Sends a call without arguments; returns the binder a getter replies with, null for whoAmI.
	 */
	private IBinder call(int code) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(LitePlayerClientServiceStub.DESCRIPTOR);
			remote.transact(code, _data, _reply, 0);
			_reply.readException();
			return (_reply.dataAvail() > 0 ? _reply.readStrongBinder() : null);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public LitePlayer getPlayer() throws RemoteException {
		return LitePlayerStub.asInterface(call(1));
	}

	@Override
	public LitePlayerKernel getKernel() throws RemoteException {
		return LitePlayerKernelStub.asInterface(call(2));
	}

	@Override
	public LitePlayer getController() throws RemoteException {
		return LitePlayerStub.asInterface(call(3));
	}

	@Override
	public void whoAmI() throws RemoteException {
		call(4);
	}

}
