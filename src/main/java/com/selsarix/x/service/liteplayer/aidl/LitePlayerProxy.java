package com.selsarix.x.service.liteplayer.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LitePlayerProxy implements LitePlayer {

	private IBinder remote;

	LitePlayerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	private Parcel data() {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(LitePlayerStub.DESCRIPTOR);
		return _data;
	}

	/**
	 * Sends the call; returns the reply's int, 0 for a void call.
	 */
	private int call(int code, Parcel _data) throws RemoteException {
		Parcel _reply = Parcel.obtain();
		try {
			remote.transact(code, _data, _reply, 0);
			_reply.readException();
			return (_reply.dataAvail() > 0 ? _reply.readInt() : 0);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setOption(String key, String value) throws RemoteException {
		Parcel _data = data();
		_data.writeString(key);
		_data.writeString(value);
		call(1, _data);
	}

	@Override
	public int getPosition() throws RemoteException {
		return call(2, data());
	}

	@Override
	public int getDuration() throws RemoteException {
		return call(3, data());
	}

	@Override
	public void prepare(ReadyInfo info) throws RemoteException {
		Parcel _data = data();
		if (info != null) {
			_data.writeInt(1);
			info.writeToParcel(_data, 0);
		} else {
			_data.writeInt(0);
		}
		call(4, _data);
	}

	@Override
	public boolean isPlaying() throws RemoteException {
		return call(5, data()) != 0;
	}

	@Override
	public boolean isPrepared() throws RemoteException {
		return call(6, data()) != 0;
	}

	@Override
	public boolean isBuffering() throws RemoteException {
		return call(7, data()) != 0;
	}

	@Override
	public boolean isSupported(int type) throws RemoteException {
		Parcel _data = data();
		_data.writeInt(type);
		return call(8, _data) != 0;
	}

	@Override
	public boolean open(VideoSourceInfo source, String params) throws RemoteException {
		Parcel _data = data();
		if (source != null) {
			_data.writeInt(1);
			source.writeToParcel(_data, 0);
		} else {
			_data.writeInt(0);
		}
		_data.writeString(params);
		return call(9, _data) != 0;
	}

	@Override
	public boolean isCompleted() throws RemoteException {
		return call(10, data()) != 0;
	}

	@Override
	public void play() throws RemoteException {
		call(11, data());
	}

	@Override
	public void pause() throws RemoteException {
		call(12, data());
	}

	@Override
	public void seek(int position) throws RemoteException {
		Parcel _data = data();
		_data.writeInt(position);
		call(13, _data);
	}

	@Override
	public void stop() throws RemoteException {
		call(14, data());
	}

}
