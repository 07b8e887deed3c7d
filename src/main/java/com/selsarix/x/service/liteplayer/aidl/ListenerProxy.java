package com.selsarix.x.service.liteplayer.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ListenerProxy implements LitePlayerListener {

	private IBinder remote;

	ListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public void onStateChanged(int arg0) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeInt(arg0);
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onInfo(String arg0, int arg1) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeString(arg0);
			_data.writeInt(arg1);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}


	@Override
	public void onCompletion() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onStart() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onStop() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onRelease() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			remote.transact(6, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onBufferingUpdate(int p) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeInt(p);
			remote.transact(7, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onPrepared() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			remote.transact(8, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean onVideoSizeChanged(int w, int h) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean result = false;
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeInt(w);
			_data.writeInt(h);
			remote.transact(9, _data, _reply, 0);
			_reply.readException();
			result = (0 != _reply.readInt());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public boolean onSeekRequested(int time, int flag) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean result = false;
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeInt(time);
			_data.writeInt(flag);
			remote.transact(10, _data, _reply, 0);
			_reply.readException();
			result = (_reply.readInt() != 0);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}
	
}
