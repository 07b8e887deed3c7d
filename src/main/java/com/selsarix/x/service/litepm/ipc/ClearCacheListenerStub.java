/*
 * Receiving side of the clear-cache callback: subclasses implement onCacheCleared, and onTransact
 * decodes incoming calls into it. asInterface gives callers the local object when the binder lives
 * in the same process, and otherwise a ClearCacheListenerProxy. The two ends agree on the same
 * descriptor string and transaction code 1.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ClearCacheListenerStub extends Binder implements
		IClearCacheListener {
	public ClearCacheListenerStub() {
		// Registers this object under the descriptor so queryLocalInterface in asInterface finds
		// it in-process.
		this.attachInterface(this, "com.selsarix.x.service.litepm.aidl.ILitePMClearCacheListener");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	public static IClearCacheListener asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface iInterface = binder
				.queryLocalInterface("com.selsarix.x.service.litepm.aidl.ILitePMClearCacheListener");
		// A match means the binder is local, so calls go straight to the object with no parceling.
		if (iInterface != null && iInterface instanceof IClearCacheListener) {
			return (IClearCacheListener) iInterface;
		}
		return new ClearCacheListenerProxy(binder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the framework's descriptor query with the same string the proxy writes as its
		// token.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.selsarix.x.service.litepm.aidl.ILitePMClearCacheListener");
			return true;
		}
		case 1: {
			// Rejects a parcel whose token does not match the descriptor before any field is read.
			data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMClearCacheListener");
			String packageName = data.readString();
			// Any nonzero int is read as success, matching the proxy's 1 and 0 encoding.
			boolean succeeded = data.readInt() != 0;
			this.onCacheCleared(packageName, succeeded);
			reply.writeNoException();
			return true;
		}
		default:
			break;
		}
		// Unknown codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
