/*
 * Receiving side of the move-result callback: subclasses implement onMoveResult, and onTransact
 * decodes transaction 1 into it. asInterface returns the local object in the same process and a
 * MoveAppListenerProxy otherwise. Both ends share the descriptor string and code 1.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MoveAppListenerStub extends Binder implements
		IMoveAppListener {
	public MoveAppListenerStub() {
		// Lets queryLocalInterface hand this object straight to in-process callers.
		this.attachInterface(this, "com.selsarix.x.service.litepm.aidl.ILitePMMoveAppListener");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	public static IMoveAppListener asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface iInterface = binder
				.queryLocalInterface("com.selsarix.x.service.litepm.aidl.ILitePMMoveAppListener");
		// A local match skips parceling entirely.
		if (iInterface != null && iInterface instanceof IMoveAppListener) {
			return (IMoveAppListener) iInterface;
		}
		return new MoveAppListenerProxy(binder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.selsarix.x.service.litepm.aidl.ILitePMMoveAppListener");
			return true;
		}
		case 1: {
			// Checks the token before reading, then reads the package, the directory and the flag
			// in the proxy's write order.
			data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMMoveAppListener");
			String packageName = data.readString();
			String dirPath = data.readString();
			// Any nonzero int counts as success.
			boolean flag = (data.readInt() != 0);
			this.onMoveResult(packageName, dirPath, flag);
			reply.writeNoException();
			return true;
		}
		default:
			break;
		}
		// Other codes fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
