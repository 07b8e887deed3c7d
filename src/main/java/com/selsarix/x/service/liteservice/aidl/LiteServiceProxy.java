/*
 * Client-side ILiteService over a remote binder. Every method follows one pattern: obtain a
 * request and a reply Parcel, write LiteServiceStub.DESCRIPTOR as the interface token, write the
 * arguments, transact with the matching LiteServiceStub code, rethrow any remote exception through
 * readException, read the result, and recycle both parcels in finally. Service getters pass the
 * returned binder to the asInterface of that type's stub.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.liteccconnector.aidl.ConnectorService;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorServiceStub;
import com.selsarix.x.service.litecache.aidl.ILiteCacheService;
import com.selsarix.x.service.litecache.aidl.LiteCacheServiceStub;
import com.selsarix.x.service.litedb.aidl.ILiteDBService;
import com.selsarix.x.service.litedb.aidl.LiteDBServiceStub;
import com.selsarix.x.service.liteuser.aidl.ILiteUserService;
import com.selsarix.x.service.liteuser.aidl.LiteUserStub;
import com.selsarix.x.service.litepm.ipc.ILitePMService;
import com.selsarix.x.service.litepm.ipc.LitePMServiceStub;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;
import com.selsarix.x.service.liteconfig.aidl.LiteConfigServiceStub;
import com.selsarix.x.service.litedownloader.ipc.DownloaderService;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerClientService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerClientServiceStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyServiceStub;

class LiteServiceProxy implements ILiteService {
	/**
	 * The binder from the serving side; every call goes through it, and asBinder returns it
	 * unchanged.
	 */
	private IBinder remote;
	/**
	 * LiteServiceStub.asInterface builds one of these when the binder has no local ILiteService.
	 */
	LiteServiceProxy(IBinder remote) {
		this.remote = remote;
	}
	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void start2() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must come first, because the stub's enforceInterface reads it before any
            // argument and throws on a mismatch.
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // start2 uses TRANSACTION_start, which is FIRST_CALL_TRANSACTION, that is 1.
            remote.transact(LiteServiceStub.TRANSACTION_start, data, reply, 0);
            // Flag 0 makes transact block until the stub returns; readException then rethrows a
            // failure written by the serving side.
            reply.readException();
        } finally {
            // Parcel.obtain draws from a pool, so both parcels are handed back even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public int getVersion() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Assigned only by readInt, and any throw before that skips the return, so an unassigned
        // value is never returned.
        int _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getVersion, data, reply, 0);
            reply.readException();
            // Read after readException, matching the stub's order of writeNoException and then
            // writeInt; the code is FIRST_CALL_TRANSACTION + 1, that is 2.
            _result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}

	@Override
	public void stop() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // Same shape as start2 under code 3; the serving side's stop has finished by the time
            // the reply is read.
            remote.transact(LiteServiceStub.TRANSACTION_stop, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void destroy() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // Code 4; there are no arguments and no result, so only the exception header is read
            // back.
            remote.transact(LiteServiceStub.TRANSACTION_destroy, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void addListener(ILiteServiceListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // A null listener is written as a null binder, and the stub hands null to addListener.
            // A listener built on LiteServiceListenerStub is sent as its own binder, so the server
            // can call onEvent back across processes.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(LiteServiceStub.TRANSACTION_addListener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void removeListener(ILiteServiceListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // Written exactly as in addListener, so the server gets the same binder for the same
            // listener.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(LiteServiceStub.TRANSACTION_removeListener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public int setOption(String param, String value) throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // param is written before value, and the stub reads key then value in that order, so
            // swapping these two lines would swap the strings on the serving side.
            data.writeString(param);
            data.writeString(value);
            // Code FIRST_CALL_TRANSACTION + 6, that is 7; the int is whatever setOption returns on
            // the serving side.
            remote.transact(LiteServiceStub.TRANSACTION_setOpt, data, reply, 0);
            reply.readException();
            _result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
		
	}

	@Override
	public int getStatus(String param) throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // One string key; a null param is written as a null string, and the stub reads it back
            // as null.
            data.writeString(param);
            remote.transact(LiteServiceStub.TRANSACTION_getStat, data, reply, 0);
            reply.readException();
            _result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}

	@Override
	public IBinder getService(String param) throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        IBinder _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            data.writeString(param);
            remote.transact(LiteServiceStub.TRANSACTION_getService, data, reply, 0);
            reply.readException();
            // The binder is returned as is, with no asInterface, because the interface depends on
            // the name requested.
            _result = reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	
	@Override
	public ILiteCacheService getCacheService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ILiteCacheService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getCacheService, data, reply, 0);
            reply.readException();
            // Code FIRST_CALL_TRANSACTION + 9, that is 10; the binder is converted by
            // LiteCacheServiceStub.asInterface.
            _result = LiteCacheServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public ILiteDBService getDbService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ILiteDBService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            // The constant is spelled TRANSACTION_getDBService although the method is
            // getDbService; its value is FIRST_CALL_TRANSACTION + 10, that is 11.
            remote.transact(LiteServiceStub.TRANSACTION_getDBService, data, reply, 0);
            reply.readException();
            _result = LiteDBServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public ConnectorService getAccountService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ConnectorService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getAccountService, data, reply, 0);
            reply.readException();
            // getAccountService returns a ConnectorService, so the binder goes through
            // ConnectorServiceStub; the code is 12.
            _result = ConnectorServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public ILiteUserService getDataService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ILiteUserService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getDataService, data, reply, 0);
            reply.readException();
            // getDataService returns an ILiteUserService, converted by LiteUserStub.asInterface
            // under code 13.
            _result = LiteUserStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public ILitePMService getPmService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ILitePMService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getPmService, data, reply, 0);
            reply.readException();
            // Code 14, converted by LitePMServiceStub.asInterface.
            _result = LitePMServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public LitePlayerClientService getPlayerService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        LitePlayerClientService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getPlayerService, data, reply, 0);
            reply.readException();
            // getPlayerService returns a LitePlayerClientService under code 15.
            _result = LitePlayerClientServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public LitePlayerKernelProxyService getPlayerController()
			throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        LitePlayerKernelProxyService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getPlayerController, data, reply, 0);
            reply.readException();
            // getPlayerController returns a LitePlayerKernelProxyService under code 16.
            _result = LitePlayerKernelProxyServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public ILiteConfigService getMiscService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ILiteConfigService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getMiscService, data, reply, 0);
            reply.readException();
            // getMiscService returns an ILiteConfigService, converted by LiteConfigServiceStub,
            // under code 17.
            _result = LiteConfigServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}
	@Override
	public DownloaderService getDownloadService() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        DownloaderService _result;
        try {
            data.writeInterfaceToken(LiteServiceStub.DESCRIPTOR);
            remote.transact(LiteServiceStub.TRANSACTION_getDownloadService, data, reply, 0);
            reply.readException();
            // Code FIRST_CALL_TRANSACTION + 17, that is 18, the highest in use; a new method needs
            // a new constant in LiteServiceStub and a matching case there.
            _result = DownloaderServiceStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
	}

	

}
