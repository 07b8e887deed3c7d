/*
 * Serving-side base for ILiteServiceListener. Subclasses implement onEvent, which onTransact calls
 * for TRANSACTION_onStart. LiteServiceStub uses asInterface to turn the binders received in
 * addListener and removeListener into listener objects.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteServiceListenerStub extends Binder implements ILiteServiceListener {
	static final String DESCRIPTOR = "com.selsarix.x.service.liteservice.aidl.ILiteServiceListener";
	/**
	 * Equals IBinder.FIRST_CALL_TRANSACTION, which is 1. Codes only need to be unique within one
	 * descriptor, so other stubs may use the same value.
	 */
	static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;

	public LiteServiceListenerStub() {
		this.attachInterface((IInterface) this, DESCRIPTOR);
	}
	
	public static ILiteServiceListener asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		
		IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof ILiteServiceListener) {
			// Local listeners are returned as themselves; a remote one gets a new proxy on each
			// call.
			return ((ILiteServiceListener) iin);
		}
		
		return new LiteServiceListenerProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_onStart:
			data.enforceInterface(DESCRIPTOR);
			onEvent();
			reply.writeNoException();
			return true;
		}
		
		// Codes other than the two above go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
