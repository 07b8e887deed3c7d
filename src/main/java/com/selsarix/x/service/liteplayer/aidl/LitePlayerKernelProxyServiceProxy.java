package com.selsarix.x.service.liteplayer.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LitePlayerKernelProxyServiceProxy implements LitePlayerKernelProxyService {

	private IBinder remote;

	LitePlayerKernelProxyServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	private Parcel data() {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(LitePlayerKernelProxyServiceStub.DESCRIPTOR);
		return _data;
	}

	/**
	 * Sends the call; returns the binder a getter replies with, null for the others.
	 */
	private IBinder call(int code, Parcel _data) throws RemoteException {
		Parcel _reply = Parcel.obtain();
		try {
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
		return LitePlayerStub.asInterface(call(1, data()));
	}

	@Override
	public LitePlayerKernel getKernel() throws RemoteException {
		return LitePlayerKernelStub.asInterface(call(2, data()));
	}

	@Override
	public void setKernel(LitePlayerKernel kernel) throws RemoteException {
		Parcel _data = data();
		_data.writeStrongBinder((kernel != null) ? kernel.asBinder() : null);
		call(3, _data);
	}

	@Override
	public void setKernelPlayer(LitePlayer player, PlayerKernelInfo info) throws RemoteException {
		Parcel _data = data();
		_data.writeStrongBinder((player != null) ? player.asBinder() : null);
		if (info != null) {
			_data.writeInt(1);
			info.writeToParcel(_data, 0);
		} else {
			_data.writeInt(0);
		}
		call(4, _data);
	}

	@Override
	public void clearKernelPlayer() throws RemoteException {
		call(5, data());
	}

	@Override
	public void clearKernel() throws RemoteException {
		call(6, data());
	}

	@Override
	public void whoAmI() throws RemoteException {
		call(7, data());
	}

}
