package com.selsarix.x.service.liteplayer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LitePlayerClientServiceStub extends Binder implements LitePlayerClientService {

	static final String DESCRIPTOR = "com.selsarix.x.service.liteplayer.aidl.ILitePlayerClientService";

	public LitePlayerClientServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static LitePlayerClientService asInterface(IBinder binder) {
		if (binder == null) return null;
		IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof LitePlayerClientService) {
			return (LitePlayerClientService) iin;
		} else {
			return new LitePlayerClientServiceProxy(binder);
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
		if (code < 1 || code > 4) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(DESCRIPTOR);
		// Getters reply with the binder after the exception header.
		IInterface result = null;
		switch (code) {
		case 1:
			result = getPlayer();
			break;
		case 2:
			result = getKernel();
			break;
		case 3:
			result = getController();
			break;
		case 4:
			whoAmI();
			break;
		}
		reply.writeNoException();
		if (code <= 3) {
			reply.writeStrongBinder(result != null ? result.asBinder() : null);
		}
		return true;
	}

}
