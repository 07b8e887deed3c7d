/*
 * Server-side binder base: a service subclasses it and implements the three methods, and
 * onTransact unpacks each incoming parcel and calls the matching method. asInterface gives callers
 * either the local object or a proxy that sends the same transaction codes.
 */
package com.selsarix.x.service.litecontent.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteContentServiceStub extends Binder implements LiteContentService
{

    /**
     * Transaction codes shared with the proxy; both sides must use the same numbers for the same
     * method.
     */
    static final int TRANSFACTION_getContent = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSFACTION_registerReceiver = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSFACTION_unregisterReceiver = IBinder.FIRST_CALL_TRANSACTION + 2;
    
	
    public LiteContentServiceStub() {
    	
    	// Registers this object under the descriptor so that queryLocalInterface in asInterface
    	// can return it directly within the same process.
    	this.attachInterface(this, "com.selsarix.x.service.litecontent.aidl.ILiteContentService");
    }
	
	public static LiteContentService asInterface(IBinder obj)
	{
	    if (obj == null) {
	        return null;
	    }
	    // A binder owned by this process returns the local stub and skips parceling; a remote
	    // binder gives null here and is wrapped in a proxy.
	    IInterface iin = obj.queryLocalInterface("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
	    if (((iin != null) && (iin instanceof LiteContentService))) {
	        return (LiteContentService)iin;
	    }
	    return new LiteContentServiceProxy(obj);
	}


    public IBinder asBinder()
    {
        return this;
    }
    
    
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
	    switch (code) {
		case INTERFACE_TRANSACTION:
	    {
	        reply.writeString("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
	        return true;
	    }
		case TRANSFACTION_getContent:
        {
            // Rejects parcels whose interface token differs from the descriptor that the proxy
            // writes.
            data.enforceInterface("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
            String _result = getContent(data.readString());
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }
	    case TRANSFACTION_registerReceiver:
	    {
	        data.enforceInterface("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
	        // The received binder goes through the receiver stub's asInterface, so a null binder
	        // arrives as a null receiver.
	        this.registerReceiver(LiteContentServiceReceiverStub.asInterface(data.readStrongBinder()));
	        reply.writeNoException();
	        return true;
	    }
	    case TRANSFACTION_unregisterReceiver:
	    {
	        data.enforceInterface("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
	        this.unregisterReceiver(LiteContentServiceReceiverStub.asInterface(data.readStrongBinder()));
	        reply.writeNoException();
	        return true;
	    }
	    }
	    // Codes not handled above go to Binder's default handling.
	    return super.onTransact(code, data, reply, flags);
	}
}
