/*
 * Binder interface for the main service: lifecycle calls, listener registration, string-keyed
 * options and status, and getters that return typed sub-service interfaces. LiteServiceProxy turns
 * each method into a transaction, and LiteServiceStub unpacks it on the serving side, so the two
 * must agree on codes and argument order.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.IBinder;
import android.os.IInterface;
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

public interface ILiteService extends IInterface {
	/**
	 * Travels under the code named TRANSACTION_start.
	 */
	void start2() throws RemoteException;
	int getVersion() throws RemoteException;
	void stop() throws RemoteException;
	void destroy() throws RemoteException;
	void addListener(ILiteServiceListener listener) throws RemoteException;
	void removeListener(ILiteServiceListener listener) throws RemoteException;
	int setOption(String param, String value) throws RemoteException;
	int getStatus(String param) throws RemoteException;
	/**
	 * Returns the raw binder with no asInterface wrapping, so the caller must convert it to the
	 * interface for the name it asked for.
	 */
	IBinder getService(String name) throws RemoteException;
	ILiteCacheService getCacheService() throws RemoteException;
	ILiteDBService getDbService() throws RemoteException;
	ConnectorService getAccountService() throws RemoteException;
	ILiteUserService getDataService() throws RemoteException;
	ILitePMService getPmService() throws RemoteException;
	LitePlayerClientService getPlayerService() throws RemoteException;
	LitePlayerKernelProxyService getPlayerController() throws RemoteException;
	ILiteConfigService getMiscService() throws RemoteException;
	DownloaderService getDownloadService() throws RemoteException;
}
