/*
 * Receives add-listener and remove-listener calls over Binder and routes them to the abstract
 * addListener and removeListener of a concrete subclass. The constructor attaches this object
 * under its descriptor. asInterface can then hand an in-process caller the object itself and wrap
 * any other binder in a LitePlayerMonitorProxy.
 */
package com.selsarix.x.service.liteplayer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LitePlayerKernelStub extends Binder implements LitePlayerKernel {

	public LitePlayerKernelStub() {
		attachInterface(this, "com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
	}

	public static LitePlayerKernel asInterface(IBinder binder) {
		if (binder == null) return null;
		IInterface iin = binder.queryLocalInterface("com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
		if (iin != null && iin instanceof LitePlayerKernel) {
			return (LitePlayerKernel) iin;
		} else {
			return new LitePlayerMonitorProxy(binder);
		}
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch(code) {
		case 1: {
			data.enforceInterface("com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
			// The listener arrives as a raw binder and is turned back into a LitePlayerListener
			// before addListener sees it.
			LitePlayerListener l = LitePlayerListenerStub.asInterface(data.readStrongBinder());
			addListener(l);
			// writeNoException marks success, so the caller's readException returns normally.
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface("com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
			LitePlayerListener l = LitePlayerListenerStub.asInterface(data.readStrongBinder());
			removeListener(l);
			reply.writeNoException();
			return true;
		}
		case IBinder.INTERFACE_TRANSACTION: {
			reply.writeString("com.selsarix.x.service.liteplayer.aidl.ILitePlayerMonitor");
			return true;
		}
		}
		// Codes other than 1, 2 and the interface query go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
	
}
