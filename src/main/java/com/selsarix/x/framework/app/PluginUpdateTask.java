package com.selsarix.x.framework.app;

import com.obbetia.plugin.parser.jni.PluginManager;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;
import com.selsarix.x.framework.utils.Logger;

/**
 * Hands the store's plugin file for this package to PluginManager, which installs a newer video
 * parser (it skips the ElraRo system, a Selsarix TV).
 */
class PluginUpdateTask implements Runnable {

	@Override
	public void run() {
		try {
			PluginManager.getInstance().checkUpdate(SelsarixApplication.isSelsarixTv(),
					SelsarixApplication.getWebService().getStoreService()
							.getSoFile(SelsarixApplication.getContext().getPackageName()));
		} catch (AppStoreException e) {
			Logger.error("plugin", "no plugin file: " + e);
		}
	}
}
