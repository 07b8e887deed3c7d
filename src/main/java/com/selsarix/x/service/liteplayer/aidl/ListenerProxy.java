/*
 * Sends listener callbacks across a Binder connection. Each method packs its arguments into a
 * pooled Parcel after the interface token and calls transact on the wrapped IBinder with its own
 * transaction code, then reads the reply. The codes and the order of written values must match
 * what the receiving side reads, or arguments arrive shifted. Flags are 0, so every call blocks as
 * a two-way call, and readException rethrows any exception the remote side reported. Both Parcels
 * are recycled in finally blocks, so they return to the pool even when transact or readException
 * throws.
 */
package com.selsarix.x.service.liteplayer.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ListenerProxy implements LitePlayerListener {

	/**
	 * The remote listener's binder, set once in the constructor. asBinder returns it unchanged, so
	 * code that matches listeners by binder identity treats this proxy as the remote object
	 * itself.
	 */
	private IBinder remote;

	ListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public void onPosition(int arg0) throws RemoteException {
		// A reply Parcel is needed even for void callbacks, because readException reads the remote
		// call's exception status from it.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeInt(arg0);
			// Code 1 identifies this callback to the receiving onTransact. Each method below uses
			// a distinct code from 1 to 10.
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onNamedValue(String arg0, int arg1) throws RemoteException {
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
	public void onResume() throws RemoteException {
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
	public void onClear() throws RemoteException {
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
	public void onIndex(int p) throws RemoteException {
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
	public void onReset() throws RemoteException {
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
	public boolean onRange(int w, int h) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean result = false;
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener");
			_data.writeInt(w);
			_data.writeInt(h);
			remote.transact(9, _data, _reply, 0);
			_reply.readException();
			// The boolean comes back as an int: 0 gives false and any other value, such as 1,
			// gives true. If transact or readException throws, the exception propagates and the
			// return below is never reached.
			result = (0 != _reply.readInt());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}

	@Override
	public boolean onRangeIndex(int time, int flag) throws RemoteException {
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
