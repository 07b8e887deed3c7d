package com.selsarix.x.service.liteplayer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LitePlayerKernelProxyServiceStub extends Binder implements LitePlayerKernelProxyService {

	static final String DESCRIPTOR = "com.selsarix.x.service.liteplayer.aidl.ILitePlayerKernelProxyService";

	public LitePlayerKernelProxyServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static LitePlayerKernelProxyService asInterface(IBinder binder) {
		if (binder == null) return null;
		IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof LitePlayerKernelProxyService) {
			return (LitePlayerKernelProxyService) iin;
		} else {
			return new LitePlayerKernelProxyServiceProxy(binder);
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
		if (code < 1 || code > 7) {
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
			setKernel(LitePlayerKernelStub.asInterface(data.readStrongBinder()));
			break;
		case 4: {
			LitePlayer player = LitePlayerStub.asInterface(data.readStrongBinder());
			setKernelPlayer(player, data.readInt() != 0 ? PlayerKernelInfo.CREATOR.createFromParcel(data) : null);
			break;
		}
		case 5:
			clearKernelPlayer();
			break;
		case 6:
			clearKernel();
			break;
		case 7:
			whoAmI();
			break;
		}
		reply.writeNoException();
		if (code <= 2) {
			reply.writeStrongBinder(result != null ? result.asBinder() : null);
		}
		return true;
	}

}
