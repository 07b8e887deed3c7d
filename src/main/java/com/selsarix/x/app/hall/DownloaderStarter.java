/*
 * Asks ServiceProvider to start the downloader service under this application's package name;
 * HallApplication.onCreate runs it in the background.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.service.ServiceProvider;

class DownloaderStarter implements Runnable {

	DownloaderStarter(HallApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		
			ServiceProvider.startService(application.getPackageName(),
					"com.selsarix.x.service.litedownloader2");
		

	}

	final HallApplication application;

}
