/*
 * Base service that records an application-wide context, logs create and destroy under the service
 * name, and returns no binder by default.
 */
package com.selsarix.x.framework.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selsarix.x.framework.utils.Logger;

public abstract class BaseService2 extends Service {
	
	/**
	 * Set by the first service created in the process and kept afterwards, even after that service
	 * is destroyed.
	 */
	private static Context appContext = null;
	
	public static Context getAppContext(){
		return appContext;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		if (appContext == null)
			appContext = this;
		Logger.debug("SelsarixService", getServiceName() + " onCreate");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("SelsarixService", getServiceName() + " onDestroy");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	public final void postTask(Runnable runnable) {
		SelsarixApplication.post(runnable);
	}
	
	/**
	 * Defaults to the full class name; subclasses may override it to change the log output.
	 */
	protected String getServiceName(){
		return getClass().getName();
	}
}
