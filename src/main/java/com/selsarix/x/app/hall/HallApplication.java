/*
 * After base setup, hands DownloaderStarter to runInBackground so the downloader service starts
 * with the application.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.app.common.app.BaseApplication;

public class HallApplication extends BaseApplication {
	private static boolean initialized = false;
	@Override
	public void onCreate() {
		super.onCreate();
		runInBackground(new DownloaderStarter(this));
	}

}
