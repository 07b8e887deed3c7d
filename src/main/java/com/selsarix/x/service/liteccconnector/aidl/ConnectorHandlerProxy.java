/*
 * Client-side ConnectorHandler that forwards handleRequest over a remote binder: it writes the
 * descriptor and arguments into a Parcel, sends transaction code 1, and reads the reply.
 */
package com.selsarix.x.service.liteccconnector.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ConnectorHandlerProxy implements ConnectorHandler {

	private IBinder remote;
	
	ConnectorHandlerProxy(IBinder remote) {
         this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public byte[] handleRequest(String clientKey, String resource, byte[] data) throws RemoteException {
		 Parcel request = Parcel.obtain();
		 Parcel reply = Parcel.obtain();
	
        try {
            request.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorHandler");
            request.writeString(clientKey);
            request.writeString(resource);
            request.writeByteArray(data);
            
            // Code 1 and the write order must match case 1 in ConnectorHandlerStub; flag 0 waits
            // for the reply.
            this.remote.transact(1, request, reply, 0);
            reply.readException();
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            request.recycle();
        }
	}

}
