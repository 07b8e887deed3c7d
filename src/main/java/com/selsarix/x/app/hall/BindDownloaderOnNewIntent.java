/*
 * Does the same binding as the onCreate task: looks up the downloader binder, stores it as the
 * activity's downloaderService, and registers the install and download callbacks. It runs from
 * HallActivity.onNewIntent when the static created flag is unset. Outer failures are only printed.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.service.ServiceProvider;

class BindDownloaderOnNewIntent implements Runnable {

	BindDownloaderOnNewIntent(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			android.os.IBinder binder = ServiceProvider
					.getBinder("com.selsarix.x.service.litedownloader2");
			activity.downloaderService = com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderServiceStub
					.asInterface(binder);
			// If this throws, the download listener is still added; errors are only printed.
			try {
				ServiceProvider.getPmService().addInstallListener(activity.installCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.downloaderService
					.addListener(activity.downloadCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final HallActivity activity;

}
