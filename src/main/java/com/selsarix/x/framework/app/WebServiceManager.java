/*
 * Builds the app-store, weather and factory web clients on a background thread and makes callers
 * wait for them. init starts a WebServiceInitThread, which runs initServices while holding this
 * object's lock, then clears initThread and calls notifyAll. getStoreService and getComplexFactory
 * wait on the same lock while their field is still null. Because the lock is held for the whole of
 * initServices, no getter can run while it is part way through.
 */
package com.selsarix.x.framework.app;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.ServiceProvider;
import com.obbetia.webSDK.factory.WebComplexFactory;
import com.obbetia.webSDK.factory.WebSimpleFactory;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.XRestClient;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreServiceImpl;
import com.obbetia.webSDK.webservice.weather.service.WeatherService;

public class WebServiceManager {

	private AppStoreServiceImpl storeService = null;
	private WeatherService weatherService = null;
	private WebComplexFactory complexFactory = null;
	/**
	 * The init thread clears this when it finishes, so a later init call starts a fresh
	 * initialization.
	 */
	Thread initThread = null;
	
	public synchronized void init(){
		if(initThread==null){
			initThread = new WebServiceInitThread(this, "SelsarixWebService init Thread");
			initThread.start();
		}
	}
	
	protected void initServices(){
		Context context = SelsarixApplication.getContext();
		String server = (String) MetaDataUtil.getMetaData(context, context.getPackageName(), "SERVER");
		String channel = SelsarixApplication.getChannel();
		String tvinfo = SelsarixApplication.getTvInfo();
		String session = "";
		try {
			session = ServiceProvider.getMediaService().getSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed lookup or an empty session falls back to DEFAULT_SESSION_ID, which is then set
		// on both client classes.
		if (session == null || session.equals("")) {
			session = "DEFAULT_SESSION_ID";
		}
		Log.d("test", "create  "+channel+" "+tvinfo+" "+server);
		XRestClient.setSdkver(String.valueOf(Build.VERSION.SDK_INT));
		XRestClient.setGamecenter_channel("SkyGames");
		XRestClient.setChannel(channel);
		XRestClient.setTvinfo(tvinfo);
		XRestClient.setSession(session);
		storeService = (AppStoreServiceImpl) XWebComplexFactory.getInstance(server).getClassInstance(AppStoreServiceImpl.class.getName());
		storeService.setHttpMethod("POST");
		RestClient.setSession(session);
		weatherService = WebSimpleFactory.getInstance(EntryPointEnum.tvos).createWeatherService();
		weatherService.setHttpMethod("POST");
		RestClient.setSession(session);
		complexFactory = WebComplexFactory.getInstance(server);
	}

	public AppStoreServiceImpl getStoreService(){
		synchronized (this) {
			if(storeService==null){
				try {
					// Waits at most once, then returns whatever the field holds. That may be null
					// after an interrupt or when initialization left it unset.
					wait();
				} catch (InterruptedException e) {
				}
			}
			return storeService;
		}
	}
	
	/**
	 * Alias of getStoreService.
	 */
	public AppStoreServiceImpl getAppStore(){
		return getStoreService();
	}

	public AppStoreServiceImpl getAppStoreService(){
		return getStoreService();
	}
	
	public WebComplexFactory getComplexFactory(){
		synchronized (this) {
			if(complexFactory==null){
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
			return complexFactory;
		}
	}
}
