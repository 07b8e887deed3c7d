/*
 * Client side of the config binder: it turns each interface call into a blocking binder
 * transaction on the remote IBinder. Each method writes the interface token and its arguments into
 * a pooled Parcel, sends them with the matching code from LiteConfigServiceStub, and reads the
 * reply. Argument order and types must mirror what LiteConfigServiceStub.onTransact reads for the
 * same code, or the service reads the wrong fields. LiteConfigServiceStub.asInterface creates
 * instances when the binder belongs to another process.
 */
package com.selsarix.x.service.liteconfig.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteConfigServiceProxy implements ILiteConfigService {

	/**
	 * Binder of the service process, also returned by asBinder.
	 */
	private IBinder remote;
	
	LiteConfigServiceProxy(IBinder remote){
		this.remote = remote;
	}
	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public boolean getBoolean(String key, boolean default_)
			throws RemoteException {
		boolean res = false;
		// Both parcels come from the shared pool and are recycled in finally, even when transact
		// or readException throws.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			// The token lets enforceInterface on the service side reject calls meant for another
			// interface.
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			// Booleans travel as an int, 1 for true and 0 for false; the stub decodes any nonzero
			// value as true.
			data.writeInt(default_?1:0);
			// Flag 0 makes this a two-way call that blocks until the service has written its
			// reply.
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_getBoolean, data, reply, 0);
			// Rethrows an exception the service recorded in the reply; on success it consumes the
			// no-exception header so the result can be read next.
			reply.readException();
			// The reply holds the stored value, or the default sent along when the key is absent,
			// e.g. a default of true comes back as 1 and so as true.
			res = reply.readInt() != 0;
		}finally{
			reply.recycle();
			data.recycle();
		}
		return res;
	}

	@Override
	public int getInt(String key, int default_) throws RemoteException {
		int res;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeInt(default_);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_getInt, data, reply, 0);
			reply.readException();
			res = reply.readInt();
		}finally{
			reply.recycle();
			data.recycle();
		}
		return res;
	}

	@Override
	public long getLong(String key, long default_) throws RemoteException {
		long res;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeLong(default_);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_getLong, data, reply, 0);
			reply.readException();
			res = reply.readLong();
		}finally{
			reply.recycle();
			data.recycle();
		}
		return res;
	}

	@Override
	public String getString(String key, String default_)
			throws RemoteException {
		String res;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeString(default_);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_getString, data, reply, 0);
			reply.readException();
			res = reply.readString();
		}finally{
			reply.recycle();
			data.recycle();
		}
		return res;
	}

	@Override
	public void putBoolean(String key, boolean val) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeInt(val?1:0);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_putBoolean, data, reply, 0);
			// Setters read no result, but they still check the reply so that a failure in the
			// service surfaces as an exception here.
			reply.readException();
		}finally{
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public void putInt(String key, int val) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeInt(val);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_putInt, data, reply, 0);
			reply.readException();
		}finally{
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public void putLong(String key, long val) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeLong(val);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_putLong, data, reply, 0);
			reply.readException();
		}finally{
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public void putString(String key, String val) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			data.writeString(key);
			data.writeString(val);
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_putString, data, reply, 0);
			reply.readException();
		}finally{
			reply.recycle();
			data.recycle();
		}
		
	}
	
	@Override
	public void logWhoAmI() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try{
			data.writeInterfaceToken("com.selsarix.x.service.liteconfig.aidl.ILiteConfigService");
			// Sends only the token; the logged package name is the service's, not this caller's.
			this.remote.transact(LiteConfigServiceStub.TRANSACTION_logWhoAmI, data, reply, 0);
			reply.readException();
		}finally{
			reply.recycle();
			data.recycle();
		}
	}

}
