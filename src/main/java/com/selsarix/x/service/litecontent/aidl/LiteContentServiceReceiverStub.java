/*
 * Binder base for callback receivers: a subclass implements onResult, and onTransact unpacks the
 * url and content from incoming parcels. asInterface turns a received binder into a local receiver
 * or a proxy.
 */
package com.selsarix.x.service.litecontent.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteContentServiceReceiverStub extends Binder implements LiteContentServiceReceiver {
	
     /**
      * Sole transaction code; it must match the code used by LiteContentServiceReceiverProxy.
      */
     static final int TRANSFACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;
     
     
	 public static LiteContentServiceReceiver asInterface(IBinder obj)
	 {
	     if (obj == null) {
	         return null;
	     }
	     IInterface iin = obj.queryLocalInterface("com.selsarix.x.service.litecontent.aidl.ILiteContentServiceReceiver");
	     if (((iin != null) && (iin instanceof LiteContentServiceReceiver))) {
	         return (LiteContentServiceReceiver)iin;
	     }
	     return new LiteContentServiceReceiverProxy(obj);
	 }
	 
	 public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	 {
	     switch (code) {
		 	case INTERFACE_TRANSACTION:
		 	{
		         reply.writeString("com.selsarix.x.service.litecontent.aidl.ILiteContentServiceReceiver");
		         return true;
		     }
	         case TRANSFACTION_onResult:
	         {
	             data.enforceInterface("com.selsarix.x.service.litecontent.aidl.ILiteContentServiceReceiver");
	             // The first string read is passed as url and the second as content, so the sender
	             // must write them in that order.
	             this.onResult(data.readString(), data.readString());
	             reply.writeNoException();
	             return true;
	         }
	     }
	     // Codes not handled above go to Binder's default handling.
	     return super.onTransact(code, data, reply, flags);
	 }
}
