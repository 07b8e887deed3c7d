/*
 * Receiving-side base for ICacheLockingListener, which a subclass completes by implementing
 * notifyLocking. onTransact unpacks transaction 1 in the order the proxy writes it and invokes
 * notifyLocking. asInterface yields the local object when it is in this process, or otherwise a
 * CacheLockingListenerProxy around the binder. The descriptor string must be the same everywhere
 * it appears.
 */
package com.selsarix.x.service.litecache.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CacheLockingListenerStub extends Binder implements ICacheLockingListener{

	public CacheLockingListenerStub() {
        // Registering under the descriptor lets queryLocalInterface return this object to
        // same-process callers.
        this.attachInterface(this, "com.selsarix.x.service.litecache.aidl.ILiteCacheLockingListener");
    }
    
    public static ICacheLockingListener asInterface(IBinder b) {
    	if (b == null) {
            return null;
        }
        IInterface iin = b.queryLocalInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheLockingListener");
        // A local hit is returned directly, so calls skip parceling.
        if (iin != null && iin instanceof ICacheLockingListener) {
            return (ICacheLockingListener)iin;
        }
        return new CacheLockingListenerProxy(b);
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
			reply.writeString("com.selsarix.x.service.litecache.aidl.ILiteCacheLockingListener");
            return true;
		}
		case 1: {
			// Rejects a parcel whose leading token is not this descriptor.
			data.enforceInterface("com.selsarix.x.service.litecache.aidl.ILiteCacheLockingListener");
			String url = data.readString();
			// Any nonzero value counts as true, matching the proxy's 1 or 0.
			boolean finish = data.readInt()==0 ? false : true;
			String cache_file = data.readString();
			String error = data.readString();
			this.notifyLocking(url, finish, cache_file, error);
			reply.writeNoException();
            return true;
		}
		
		}
		// Unhandled codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
