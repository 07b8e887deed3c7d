/*
 * Receiving side of the listener interface: a concrete subclass supplies the six callbacks, and
 * onTransact decodes each incoming transaction by code and invokes the matching one. asInterface
 * hands callers either the local object itself or a LiteDownloadServiceListenerProxy, so code
 * holding a LiteDownloadServiceListener need not know which process the listener lives in.
 */
package com.selsarix.x.service.litedownloader2.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteDownloadServiceListenerStub extends Binder implements LiteDownloadServiceListener {
	
	public LiteDownloadServiceListenerStub() {
		// Registering the descriptor lets queryLocalInterface on this binder return this object,
		// which is what lets asInterface skip the proxy inside the same process.
		this.attachInterface(this, "com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
	}
	
	public static LiteDownloadServiceListener asInterface(IBinder obj) {
		if (obj == null) return null;
		IInterface iface = obj.queryLocalInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
		if (((iface != null) && (iface instanceof LiteDownloadServiceListener))) return (LiteDownloadServiceListener)iface;
		
		// A new proxy is created on every call, so two calls with the same binder give different
		// objects that share one asBinder().
		return new LiteDownloadServiceListenerProxy(obj);
	}
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch(code) {
		case IBinder.INTERFACE_TRANSACTION: {
			reply.writeString("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			return true;
		}
		case 1: {
			// Throws a SecurityException if the caller's token does not match this descriptor.
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) { arg0 = DownloadTask.CREATOR.createFromParcel(data); }
			onWaiting(arg0);
			reply.writeNoException();
			return true;
		}
		case 2:{
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) { arg0 = DownloadTask.CREATOR.createFromParcel(data); }
			onDownloading(arg0);
			reply.writeNoException();
			return true;
		}
		case 3:{
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) { arg0 = DownloadTask.CREATOR.createFromParcel(data); }
			onPause(arg0);
			reply.writeNoException();
			return true;
		}
		case 4:{
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) { arg0 = DownloadTask.CREATOR.createFromParcel(data); }
			// Java evaluates arguments left to right, so the int and the two longs are read in the
			// order the proxy wrote them.
			onProgress(arg0, data.readInt(), data.readLong(), data.readLong());
			reply.writeNoException();
			return true;
		}
		case 5:{
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) { arg0 = DownloadTask.CREATOR.createFromParcel(data); }
			onSuccess(arg0);
			reply.writeNoException();
			return true;
		}
		case 6:{
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) { arg0 = DownloadTask.CREATOR.createFromParcel(data); }
			onError(arg0, data.readInt(), data.readString());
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
