/*
 * Server-side base for ConnectorHandler: subclasses implement handleRequest, and onTransact
 * unpacks code 1 into that call and packs its byte result into the reply.
 */
package com.selsarix.x.service.liteccconnector.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ConnectorHandlerStub extends Binder implements ConnectorHandler {

	public ConnectorHandlerStub() {
        // Registering under the descriptor lets queryLocalInterface return this object to callers
        // in the same process.
        this.attachInterface(this, "com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorHandler");
	}

	/**
	 * Returns null for a null binder, the object itself when it lives in this process, and
	 * otherwise a ConnectorHandlerProxy that marshals each call.
	 */
	public static ConnectorHandler asInterface(IBinder binder) {
        if (binder == null) {
			return null;
		}
        IInterface iinterface = binder.queryLocalInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorHandler");
        if (iinterface != null && (iinterface instanceof ConnectorHandler)) {
			return (ConnectorHandler) iinterface;
		}
        return new ConnectorHandlerProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel input, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Arguments are read in the order the proxy writes them: key, resource, then
                // bytes.
                input.enforceInterface("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorHandler");
                String s = input.readString();
                String t = input.readString();
                byte[] data =  input.createByteArray();
                
                byte[] result = this.handleRequest(s, t, data);
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 1598968902: {
                reply.writeString("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorHandler");
                return true;
            }
        }
        // Other codes fall back to Binder.onTransact.
        return super.onTransact(code, input, reply, flags);
    }

}
