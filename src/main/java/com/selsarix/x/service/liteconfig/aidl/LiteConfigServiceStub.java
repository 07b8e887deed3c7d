/*
 * Service-side base of the config binder: subclasses such as LiteConfigService implement the typed
 * getters and setters, and this class decodes incoming transactions into calls on them.
 * asInterface gives callers either the local object, when the binder lives in the same process, or
 * a LiteConfigServiceProxy that encodes calls as parcels. Each transaction code links one proxy
 * method to one onTransact case, and both sides must handle arguments in the same order.
 */
package com.selsarix.x.service.liteconfig.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LiteConfigServiceStub extends Binder implements ILiteConfigService {

	public LiteConfigServiceStub(){
		// Registering the descriptor lets queryLocalInterface return this object, so callers in
		// the same process skip parceling.
		this.attachInterface(this, "com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
	}
	
	/**
	 * A null binder gives null; otherwise a local implementation under the descriptor is used
	 * directly, and if there is none, calls go through a new proxy.
	 */
	static public ILiteConfigService asInterface(IBinder obj){
		if((obj == null)){
			return null;
		}
		
		IInterface iin = obj.queryLocalInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
		
		if(((iin!=null)&&(iin instanceof ILiteConfigService))){
			return (ILiteConfigService)iin;
		}
		
		return new LiteConfigServiceProxy(obj);
	}    

	@Override
	public IBinder asBinder() {
		return this;
	}

	// transaction codes
	static final int TRANSACTION_getBoolean = (IBinder.FIRST_CALL_TRANSACTION + 0);
	/**
	 * Codes count up from FIRST_CALL_TRANSACTION, e.g. getString is FIRST_CALL_TRANSACTION + 1;
	 * they need not follow the interface's method order, because the proxy and the stub share
	 * these constants.
	 */
	static final int TRANSACTION_getString  = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_getInt     = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_getLong    = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_putString  = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_putBoolean = (IBinder.FIRST_CALL_TRANSACTION + 5);
	static final int TRANSACTION_putInt     = (IBinder.FIRST_CALL_TRANSACTION + 6);
	static final int TRANSACTION_putLong    = (IBinder.FIRST_CALL_TRANSACTION + 7);
	static final int TRANSACTION_logWhoAmI 	= (IBinder.FIRST_CALL_TRANSACTION + 8);
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Stays true for each code handled here; only the default branch can change it, through
		// Binder's own handling.
		boolean result = true;
		switch (code) {
			// Answers the framework's descriptor query with the same string the constructor
			// attached.
			case INTERFACE_TRANSACTION:{
				reply.writeString("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				break;
			}
			case TRANSACTION_getBoolean: {
				// Throws SecurityException if the caller's token names another interface, before
				// any argument is read.
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				// Mirrors the proxy's 1/0 encoding, so any nonzero int counts as true.
				boolean default_ = (0 != data.readInt());
				boolean _result = this.getBoolean(key, default_);
				// The no-exception header must come before the result, since the proxy's
				// readException consumes it before reading the value.
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				break;
			}
			case TRANSACTION_getString: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				String default_ = data.readString();
				String _result = this.getString(key, default_);
				reply.writeNoException();
				reply.writeString(_result);
				break;
			}
			case TRANSACTION_getInt: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				int default_ = data.readInt();
				int _result = this.getInt(key, default_);
				reply.writeNoException();
				reply.writeInt(_result);
				break;
			}
			case TRANSACTION_getLong: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				long default_ = data.readLong();
				long _result = this.getLong(key, default_);
				reply.writeNoException();
				reply.writeLong(_result);
				break;
			}
			case TRANSACTION_putString: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				String default_ = data.readString();
				this.putString(key, default_);
				reply.writeNoException();
				break;
			}
			
			case TRANSACTION_putBoolean: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				boolean default_ = (0 != data.readInt());
				this.putBoolean(key, default_);
				reply.writeNoException();
				break;
			}
			
			case TRANSACTION_putInt: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				int default_ = data.readInt();
				this.putInt(key, default_);
				reply.writeNoException();
				break;
			}
			
			case TRANSACTION_putLong: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				String key = data.readString();
				long default_ = data.readLong();
				this.putLong(key, default_);
				reply.writeNoException();
				break;
			}
			
			case TRANSACTION_logWhoAmI: {
				data.enforceInterface("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
				// Runs in this process, so the logged package name is the service's own.
				this.logWhoAmI();
				reply.writeNoException();
				break;
			}
			default:{
				// Binder handles its built-in codes and returns false for the rest.
				result = super.onTransact(code, data, reply, flags);
				break;
			}
		}
		
		return result;
	}
}
