package com.selsarix.x.service.liteplayer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LitePlayerListenerStub extends Binder implements LitePlayerListener {

	private static final String DESCRIPTOR = "com.selsarix.x.service.liteplayer.aidl.ILitePlayerListener";

	public LitePlayerListenerStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static LitePlayerListener asInterface(IBinder binder) {
		if (binder == null) return null;
		IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof LitePlayerListener) {
			return (LitePlayerListener) iin;
		} else {
			return new ListenerProxy(binder);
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
		if (code < 1 || code > 10) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(DESCRIPTOR);
		switch (code) {
		case 1:
			onPosition(data.readInt());
			break;
		case 2: {
			String name = data.readString();
			onNamedValue(name, data.readInt());
			break;
		}
		case 3:
			onResume();
			break;
		case 4:
			onStart();
			break;
		case 5:
			onStop();
			break;
		case 6:
			onClear();
			break;
		case 7:
			onIndex(data.readInt());
			break;
		case 8:
			onReset();
			break;
		case 9: {
			int first = data.readInt();
			boolean result = onRange(first, data.readInt());
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case 10: {
			int first = data.readInt();
			boolean result = onRangeIndex(first, data.readInt());
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		}
		reply.writeNoException();
		return true;
	}

}
