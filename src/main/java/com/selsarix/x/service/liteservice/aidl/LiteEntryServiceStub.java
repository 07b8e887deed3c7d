/*
 * Serving-side base for ILiteEntryService. A subclass supplies getLiteService, and onTransact
 * answers the interface query and the single call code. asInterface gives callers either the local
 * object or a LiteEntryServiceProxy, so calls within the same process skip parcelling.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteEntryServiceStub extends Binder implements
        ILiteEntryService {

    static final String DESCRIPTOR = "com.selsarix.x.service.liteservice.aidl.ILiteEntryService";

    static final int TRANSACTION_getLiteService = IBinder.FIRST_CALL_TRANSACTION;

    public LiteEntryServiceStub() {
        // Registering under DESCRIPTOR makes queryLocalInterface on this binder return the object
        // itself, and asInterface relies on that.
        this.attachInterface((IInterface) this, DESCRIPTOR);
    }

    public static ILiteEntryService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // For a binder from another process the lookup gives null, so a new proxy is built on each
        // call.
        if (iin != null && iin instanceof ILiteEntryService) {
            return (ILiteEntryService) iin;
        }
        return new LiteEntryServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_getLiteService: {
            // Throws if the caller wrote a different interface token.
            data.enforceInterface(DESCRIPTOR);
            ILiteService _result = this.getLiteService();
            reply.writeNoException();
            // A null service is sent as a null binder, which the proxy's asInterface turns back
            // into null.
            reply.writeStrongBinder((_result != null ? _result.asBinder()
                    : null));
            return true;
        }
        }
        // Other codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
