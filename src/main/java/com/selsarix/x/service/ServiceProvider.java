/*
 * Static facade over LiteServiceManager: initialize starts it, and each getter asks
 * LiteServiceManager.getLiteService() for one service and returns it. Every getter catches any
 * Exception from the lookup, including a NullPointerException if getLiteService() returned null,
 * and returns null instead (or -1 from startService); only getPlayerController prints the stack
 * trace. Callers therefore have to null-check every result.
 */
package com.selsarix.x.service;

import android.content.Context;
import android.os.IBinder;

import com.selsarix.x.service.liteuser.aidl.ILiteUserService;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorService;
import com.selsarix.x.service.litecache.aidl.ILiteCacheService;
import com.selsarix.x.service.litedb.aidl.ILiteDBService;
import com.selsarix.x.service.litedownloader.ipc.DownloaderService;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;
import com.selsarix.x.service.litepm.ipc.ILitePMService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerClientService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyService;
import com.selsarix.x.service.liteservice.LiteServiceManager;

public class ServiceProvider {

	/**
	 * Starts LiteServiceManager with the given context; the getters below reach their services
	 * through it.
	 */
	static public void initialize(Context context){
		LiteServiceManager.start(context);
	}
	
	static public ILiteCacheService getCacheService(){
		ILiteCacheService result = null;
		try {
			result = LiteServiceManager.getLiteService().getCacheService();
		} catch (Exception e) {
		}
		return result;
	}
	
	static public ILiteDBService getDbService(){
		ILiteDBService result = null;
		try {
			result = LiteServiceManager.getLiteService().getDbService();
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * 获得连接处理服务实例
	 */
	static public ConnectorService getConnectorService(){
		ConnectorService result = null;
		try {
			// Backed by getAccountService on the lite service, not by a method of the same name as
			// this one.
			result = LiteServiceManager.getLiteService().getAccountService();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 获得媒体库服务实例
	 */
	static public ILiteUserService getMediaService(){
		ILiteUserService result = null;
		try {
			// Backed by getDataService on the lite service.
			result = LiteServiceManager.getLiteService().getDataService();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 获得权限管理服务实例
	 */
	static public ILitePMService getPmService(){
		ILitePMService result = null;
		try {
			result = LiteServiceManager.getLiteService().getPmService();
		} catch (Exception e) {
		}
		return result;
	}
	
	
	/**
	 * 获得播放处理服务实例
	 */
	static public LitePlayerClientService getPlayerService(){
		LitePlayerClientService result = null;
		try {
			result = LiteServiceManager.getLiteService().getPlayerService();
		} catch (Exception e) {
		}
		return result;
	}
	
	
	/**
	 * 获得播放处理服务实例
	 */
	static public LitePlayerKernelProxyService getPlayerController(){
		LitePlayerKernelProxyService result = null;
		try {
			result = LiteServiceManager.getLiteService().getPlayerController();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the binder the lite service holds under serviceName, or null when the lookup throws.
	 */
	static public IBinder getBinder(String serviceName) {
		IBinder result = null;
		try {
			result = LiteServiceManager.getLiteService().getService(serviceName);
		} catch (Exception e) {
		}
		return result;
	}
	
	static public int startService(String pkg, String action) {
		// Returns -1 when the lookup itself fails, so -1 never comes from the service itself.
		int result = -1;
		try {
			// Passes pkg and action to setOption on the lite service and returns its int result.
			result = LiteServiceManager.getLiteService().setOption(pkg, action);
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * 获得用户管理服务实例
	 */
	static public ILiteConfigService getAccountService(){
		ILiteConfigService result = null;
		try {
			// Backed by getMiscService on the lite service.
			result = LiteServiceManager.getLiteService().getMiscService();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 获得下载服务实例
	 */
	static public DownloaderService getDownloadService() {
		DownloaderService result = null;
		try {
			result = LiteServiceManager.getLiteService().getDownloadService();
		} catch (Exception e) {
		}
		return result;
	}

}
