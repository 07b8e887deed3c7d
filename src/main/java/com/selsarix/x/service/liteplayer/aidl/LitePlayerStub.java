package com.selsarix.x.service.liteplayer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LitePlayerStub extends Binder implements LitePlayer {

	static final String DESCRIPTOR = "com.selsarix.x.service.liteplayer.aidl.ILitePlayer";

	public LitePlayerStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static LitePlayer asInterface(IBinder binder) {
		if (binder == null) return null;
		IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof LitePlayer) {
			return (LitePlayer) iin;
		} else {
			return new LitePlayerProxy(binder);
		}
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		if (code == IBinder.INTERFACE_TRANSACTION) {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		if (code < 1 || code > 14) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(DESCRIPTOR);
		// Void calls reply with the exception header only, the others add one int (booleans 0/1).
		Integer result = null;
		switch (code) {
		case 1: {
			String key = data.readString();
			setOption(key, data.readString());
			break;
		}
		case 2:
			result = getPosition();
			break;
		case 3:
			result = getDuration();
			break;
		case 4:
			prepare(data.readInt() != 0 ? ReadyInfo.CREATOR.createFromParcel(data) : null);
			break;
		case 5:
			result = isPlaying() ? 1 : 0;
			break;
		case 6:
			result = isPrepared() ? 1 : 0;
			break;
		case 7:
			result = isBuffering() ? 1 : 0;
			break;
		case 8:
			result = isSupported(data.readInt()) ? 1 : 0;
			break;
		case 9: {
			VideoSourceInfo source = data.readInt() != 0 ? VideoSourceInfo.CREATOR.createFromParcel(data) : null;
			result = open(source, data.readString()) ? 1 : 0;
			break;
		}
		case 10:
			result = isCompleted() ? 1 : 0;
			break;
		case 11:
			play();
			break;
		case 12:
			pause();
			break;
		case 13:
			seek(data.readInt());
			break;
		case 14:
			stop();
			break;
		}
		reply.writeNoException();
		if (result != null) {
			reply.writeInt(result);
		}
		return true;
	}

}
