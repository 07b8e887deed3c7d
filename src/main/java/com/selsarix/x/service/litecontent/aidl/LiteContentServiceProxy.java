/*
 * Client-side binder proxy: each method writes the interface token and its arguments into a
 * parcel, calls transact with the stub's matching code, and rethrows any exception the service
 * reported. Both parcels are recycled in finally, even when transact throws.
 */
package com.selsarix.x.service.litecontent.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteContentServiceProxy implements LiteContentService
{
	 /**
	  * Binder of the remote service; every call goes through it.
	  */
	 private IBinder remote;
	 LiteContentServiceProxy(IBinder obj)
	 {
	     this.remote = obj;
	 } 
	 
	 public IBinder asBinder() {
	     return this.remote;
	 }
	 
	 public String getContent(String url) throws RemoteException
	 {
	     Parcel _data = Parcel.obtain();
	     Parcel _reply = Parcel.obtain();
	     try {
	         _data.writeInterfaceToken("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
	         _data.writeString(url);
	         remote.transact(LiteContentServiceStub.TRANSFACTION_getContent, _data, _reply, 0);
	         // Must run before the result is read: it consumes the status the stub writes with
	         // writeNoException and throws if the service reported a failure.
	         _reply.readException();
	         return _reply.readString();
	     }
	     finally {
	         _reply.recycle();
	         _data.recycle();
	     }
	 }

     public void registerReceiver(LiteContentServiceReceiver l) throws RemoteException
     {
         Parcel _data = Parcel.obtain();
         Parcel _reply = Parcel.obtain();
         try {
             _data.writeInterfaceToken("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
             // A null receiver is sent as a null binder, which the stub turns back into null.
             _data.writeStrongBinder(l != null ? l.asBinder() : null);
             remote.transact(LiteContentServiceStub.TRANSFACTION_registerReceiver, _data, _reply, 0);
             // There is no return value; readException only checks for a failure on the service
             // side.
             _reply.readException();
         }
         finally {
             _reply.recycle();
             _data.recycle();
         }
     }
     
     public void unregisterReceiver(LiteContentServiceReceiver l) throws RemoteException {
         Parcel _data = Parcel.obtain();
         Parcel _reply = Parcel.obtain();
         try {
             _data.writeInterfaceToken("com.selsarix.x.service.litecontent.aidl.ILiteContentService");
             _data.writeStrongBinder(l != null ? l.asBinder() : null);
             remote.transact(LiteContentServiceStub.TRANSFACTION_unregisterReceiver, _data, _reply, 0);
             _reply.readException();
         }
         finally {
             _reply.recycle();
             _data.recycle();
         }
     }
}
