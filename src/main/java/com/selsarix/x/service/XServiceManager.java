package com.selsarix.x.service;

import android.os.IBinder;

import com.selsarix.x.service.liteccconnector.aidl.ConnectorService;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;

/**
 * The lite services by the names the content service uses; ServiceProvider does the work.
 */
public class XServiceManager {

	public static ConnectorService getConnectorService() {
		return ServiceProvider.getConnectorService();
	}

	/**
	 * The config service (key-value settings).
	 */
	public static ILiteConfigService getAccountService() {
		return ServiceProvider.getAccountService();
	}

	/**
	 * Binds the package's service for the action in the lite service's process (setOption).
	 */
	public static int startService(String packageName, String action) {
		return ServiceProvider.startService(packageName, action);
	}

	/**
	 * The binder of a service started by action, or null.
	 */
	public static IBinder getService(String action) {
		return ServiceProvider.getBinder(action);
	}
}
