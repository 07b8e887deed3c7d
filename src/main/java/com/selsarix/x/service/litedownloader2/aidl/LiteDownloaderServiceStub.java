/*
 * Receiving side of the download service: a concrete subclass implements the eight operations, and
 * onTransact decodes each transaction code, calls the matching method and writes the result.
 * asInterface returns the local object when the binder lives in this process and otherwise wraps
 * it in a LiteDownloaderServiceProxy.
 */
package com.selsarix.x.service.litedownloader2.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class LiteDownloaderServiceStub extends Binder implements LiteDownloaderService{


	public LiteDownloaderServiceStub() {
		// Lets queryLocalInterface return this object, so callers in the same process skip
		// parceling.
		this.attachInterface(this, "com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
	}
	
	public static LiteDownloaderService asInterface(IBinder obj) {
		if (obj == null) return null;
		IInterface iface = obj.queryLocalInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
		if (((iface != null) && (iface instanceof LiteDownloaderService))) return (LiteDownloaderService)iface;
		
		return new LiteDownloaderServiceProxy(obj);
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch(code) {
		// Answers getInterfaceDescriptor() queries from the other side with this interface's name.
		case IBinder.INTERFACE_TRANSACTION:{
			reply.writeString("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			return true;
			}
		case 1: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			String result = getSaveDir();
			// The no-exception marker goes before the result because the proxy calls readException
			// first; if getSaveDir throws, this point is never reached.
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}
		case 2: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			List<DownloadTask> result = getTasks();
			reply.writeNoException();
			// A null result is written as length -1, which createTypedArrayList on the proxy turns
			// back into null.
			reply.writeTypedList(result);
			return true;
		}
		case 3: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			DownloadTask arg0 = null;
			// A 0 flag means a null task, which is passed on to getStatus as null.
			if (0 != data.readInt()) {
				arg0 = DownloadTask.CREATOR.createFromParcel(data);
			}
			int result = getStatus(arg0);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 4: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) {
				arg0 = DownloadTask.CREATOR.createFromParcel(data);
			}
			// The int result is forwarded unchanged; its meaning belongs to the implementation.
			int result = start(arg0);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 5: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) {
				arg0 = DownloadTask.CREATOR.createFromParcel(data);
			}
			int result = pause(arg0);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 6: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			DownloadTask arg0 = null;
			if (0 != data.readInt()) {
				arg0 = DownloadTask.CREATOR.createFromParcel(data);
			}
			int result = cancel(arg0);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 7: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			// The listener arrives as a binder; a null binder gives a null listener, and a remote
			// one becomes a new LiteDownloadServiceListenerProxy whose calls go back to the
			// registering process.
			LiteDownloadServiceListener arg0 = LiteDownloadServiceListenerStub.asInterface(data.readStrongBinder());
			addListener(arg0);
			reply.writeNoException();
			return true;
		}
		case 8: {
			data.enforceInterface("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			// This proxy is a different object from the one handed to addListener for the same
			// client; only their asBinder() values are the same.
			LiteDownloadServiceListener arg0 = LiteDownloadServiceListenerStub.asInterface(data.readStrongBinder());
			removeListener(arg0);
			reply.writeNoException();
			return true;
		}
		default:
			break;
		}
		// Other codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
