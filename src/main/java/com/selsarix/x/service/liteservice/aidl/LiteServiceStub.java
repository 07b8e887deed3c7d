/*
 * Serving-side base for ILiteService. A subclass implements the interface methods, and onTransact
 * decodes each incoming transaction, calls the matching method and writes the reply. Each case
 * checks the interface token, reads arguments in the order LiteServiceProxy wrote them, calls the
 * method, and writes the no-exception header before any result. asInterface lets a client hold
 * this object directly within the same process, or a LiteServiceProxy over a remote binder.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.liteccconnector.aidl.ConnectorService;
import com.selsarix.x.service.litecache.aidl.ILiteCacheService;
import com.selsarix.x.service.litedb.aidl.ILiteDBService;
import com.selsarix.x.service.liteuser.aidl.ILiteUserService;
import com.selsarix.x.service.litepm.ipc.ILitePMService;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;
import com.selsarix.x.service.litedownloader.ipc.DownloaderService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerClientService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyService;

public abstract class LiteServiceStub extends Binder implements ILiteService {
    /**
     * Interface token written by every proxy call and checked by every case; it is also the key
     * that queryLocalInterface looks up.
     */
    static final String DESCRIPTOR = "com.selsarix.x.service.liteservice.aidl.ILiteService";

	/**
	 * The codes run from FIRST_CALL_TRANSACTION, which is 1, up to FIRST_CALL_TRANSACTION + 17,
	 * which is 18, one per ILiteService method. LiteServiceProxy reads these same constants, so
	 * both sides change together.
	 */
	static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_addListener = IBinder.FIRST_CALL_TRANSACTION + 4;
	static final int TRANSACTION_removeListener = IBinder.FIRST_CALL_TRANSACTION + 5;
	static final int TRANSACTION_setOpt = IBinder.FIRST_CALL_TRANSACTION + 6;
	static final int TRANSACTION_getStat = IBinder.FIRST_CALL_TRANSACTION + 7;
	static final int TRANSACTION_getService = IBinder.FIRST_CALL_TRANSACTION + 8;
	static final int TRANSACTION_getCacheService = IBinder.FIRST_CALL_TRANSACTION + 9;
	static final int TRANSACTION_getDBService = IBinder.FIRST_CALL_TRANSACTION + 10;
	static final int TRANSACTION_getAccountService = IBinder.FIRST_CALL_TRANSACTION + 11;
	static final int TRANSACTION_getDataService = IBinder.FIRST_CALL_TRANSACTION + 12;
	static final int TRANSACTION_getPmService = IBinder.FIRST_CALL_TRANSACTION + 13;
	static final int TRANSACTION_getPlayerService = IBinder.FIRST_CALL_TRANSACTION + 14;
	static final int TRANSACTION_getPlayerController = IBinder.FIRST_CALL_TRANSACTION + 15;
	static final int TRANSACTION_getMiscService = IBinder.FIRST_CALL_TRANSACTION + 16;
	static final int TRANSACTION_getDownloadService = IBinder.FIRST_CALL_TRANSACTION + 17;

	public LiteServiceStub() {
		// Attaching the descriptor makes queryLocalInterface on this binder return this object, so
		// asInterface skips the proxy within the same process.
		this.attachInterface((IInterface) this, DESCRIPTOR);
	}
	
	public static ILiteService asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		// For a binder from another process this gives null, and a new LiteServiceProxy is built
		// on each call.
		IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof ILiteService))) {
			return ((ILiteService) iin);
		}
		return new LiteServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			// Answers which interface this binder implements; the reply is only DESCRIPTOR, with
			// no token check.
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_start: {
			// enforceInterface throws SecurityException when the token written by the caller
			// differs.
			data.enforceInterface(DESCRIPTOR);
			start2();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getVersion: {
			data.enforceInterface(DESCRIPTOR);
			int _result = getVersion();
			// The header goes before the int so that the proxy's readException and then readInt
			// line up.
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_stop: {
			data.enforceInterface(DESCRIPTOR);
			stop();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_destroy: {
			data.enforceInterface(DESCRIPTOR);
			destroy();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_addListener: {
			data.enforceInterface(DESCRIPTOR);
			// A remote listener arrives as a new LiteServiceListenerProxy on each call, so the
			// same listener sent twice gives two distinct objects, and only their asBinder results
			// are equal. A null binder becomes a null listener.
			ILiteServiceListener listener = LiteServiceListenerStub.asInterface(data.readStrongBinder());
			addListener(listener);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_removeListener: {
			data.enforceInterface(DESCRIPTOR);
			// Decoded the same way as in addListener, so the wrapper here is not the object that
			// was registered.
			ILiteServiceListener listener = LiteServiceListenerStub.asInterface(data.readStrongBinder());
			removeListener(listener);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setOpt: {
			data.enforceInterface(DESCRIPTOR);
			// key then value, the order in which LiteServiceProxy.setOption writes them.
			String key = data.readString();
			String value = data.readString();
			int ret = setOption(key, value);
			reply.writeNoException();
			reply.writeInt(ret);
			return true;
		}
		case TRANSACTION_getStat: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			int ret = getStatus(key);
			reply.writeNoException();
			reply.writeInt(ret);
			return true;
		}
		case TRANSACTION_getService: {
			data.enforceInterface(DESCRIPTOR);
			String key = data.readString();
			IBinder ret = getService(key);
			reply.writeNoException();
			// The returned IBinder is written as is; a null one reaches the client as null.
			reply.writeStrongBinder(ret);
			return true;
		}
		case TRANSACTION_getCacheService: {
			data.enforceInterface(DESCRIPTOR);
			ILiteCacheService ret = getCacheService();
			reply.writeNoException();
			// Typed services are reduced to their binder through asBinder, and a null service is
			// sent as a null binder.
			reply.writeStrongBinder((ret != null ? ret.asBinder() : null));
			return true;
		}
		case TRANSACTION_getDBService: {
			data.enforceInterface(DESCRIPTOR);
			ILiteDBService ret = getDbService();
			reply.writeNoException();
			reply.writeStrongBinder((ret != null ? ret.asBinder() : null));
			return true;
		}
		case TRANSACTION_getAccountService:{
			data.enforceInterface(DESCRIPTOR);
			ConnectorService service = getAccountService();
			reply.writeNoException();
			// The same null handling, written in the opposite order, applies to every getter
			// below.
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		case TRANSACTION_getDataService:{
			data.enforceInterface(DESCRIPTOR);
			ILiteUserService service = getDataService();
			reply.writeNoException();
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		case TRANSACTION_getPmService:{
			data.enforceInterface(DESCRIPTOR);
			ILitePMService service = getPmService();
			reply.writeNoException();
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		case TRANSACTION_getPlayerService:{
			data.enforceInterface(DESCRIPTOR);
			LitePlayerClientService service = getPlayerService();
			reply.writeNoException();
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		case TRANSACTION_getPlayerController:{
			data.enforceInterface(DESCRIPTOR);
			LitePlayerKernelProxyService service = getPlayerController();
			reply.writeNoException();
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		case TRANSACTION_getMiscService:{
			data.enforceInterface(DESCRIPTOR);
			ILiteConfigService service = getMiscService();
			reply.writeNoException();
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		case TRANSACTION_getDownloadService:{
			data.enforceInterface(DESCRIPTOR);
			DownloaderService service = getDownloadService();
			reply.writeNoException();
			reply.writeStrongBinder(service == null ? null : service.asBinder());
			return true;
		}
		
		}
		// Codes not listed, including any above FIRST_CALL_TRANSACTION + 17, go to Binder's
		// default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
