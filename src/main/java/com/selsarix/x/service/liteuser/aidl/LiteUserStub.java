/*
 * Server-side binder base that the user service extends. asInterface returns the object itself
 * when the binder is in this process and a proxy otherwise. onTransact checks the interface token,
 * runs the method and writes an exception-free reply, passing unknown codes to Binder.
 */
package com.selsarix.x.service.liteuser.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteUserStub extends Binder implements ILiteUserService{

	public LiteUserStub() {
		attachInterface(this, DESCRIPTOR);
	}
	public static ILiteUserService asInterface(IBinder obj) {
		if (obj == null) return null;
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof ILiteUserService) return (ILiteUserService) iin;
		return new LiteUserServiceProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// Answers the platform's interface query with the descriptor.
		case INTERFACE_TRANSACTION: {reply.writeString(DESCRIPTOR); return true;}
		case TRANSACTION_getSession:
		{
		// Throws SecurityException if the caller's token does not match the descriptor.
		data.enforceInterface(DESCRIPTOR);
		String ret = getSession();
		reply.writeNoException();
		reply.writeString(ret);
		return true;
		}
		case TRANSACTION_whoAmI: {
			data.enforceInterface(DESCRIPTOR);
			whoAmI();
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

}
