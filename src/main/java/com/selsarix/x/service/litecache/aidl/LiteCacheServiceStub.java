/*
 * Service-side base for ILiteCacheService: a concrete service subclasses it and implements the
 * four methods. onTransact checks the descriptor token and dispatches codes 1 to 4 to those
 * methods. asInterface gives a client this object directly when it lives in the same process, or
 * otherwise a LiteCacheServiceProxy wrapping the remote binder.
 */
package com.selsarix.x.service.litecache.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteCacheServiceStub extends Binder implements ILiteCacheService{

	public LiteCacheServiceStub() {
        this.attachInterface(this, "com.selsarix.x.service.litecache.aidl.ILiteCacheService");
    }
    
    public static ILiteCacheService asInterface(IBinder b) {
    	if (b == null) {
            return null;
        }
        IInterface iin = b.queryLocalInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
        // A same-process caller gets the service object itself, so its calls bypass parceling.
        if (iin != null && iin instanceof ILiteCacheService) {
            return (ILiteCacheService)iin;
        }
        return new LiteCacheServiceProxy(b);
    }
    
	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch(code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
            return true;
		}
		case 1: {
			data.enforceInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			String url = data.readString();
			// The client's listener binder is wrapped by asInterface in a
			// CacheCachingListenerProxy unless it is local, so the service can call notifyCaching
			// back into the client's process; a null binder yields a null listener.
			ICacheCachingListener listener = CacheCachingListenerStub.asInterface(data.readStrongBinder());
			this.registerCachingListener(url, listener);
			reply.writeNoException();
            return true;
		}
		case 2: {
			data.enforceInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			String url = data.readString();
			// The binder is converted the same way, here into an ICacheLockingListener.
			ICacheLockingListener listener = CacheLockingListenerStub.asInterface(data.readStrongBinder());
			this.registerLockingListener(url, listener);
			reply.writeNoException();
            return true;
		}
		case 3: {
			data.enforceInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			String url = data.readString();
			this.removeCache(url);
			reply.writeNoException();
            return true;
		}
		case 4: {
			// Code 4 carries nothing beyond the token.
			data.enforceInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheService");
			this.clearCache();
			reply.writeNoException();
            return true;
		}
		}
		// Codes outside 1 to 4 and the interface query go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
