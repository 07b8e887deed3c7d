/*
 * Looks up the downloader service binder, stores it on the activity as downloaderService, then
 * registers the activity's install and download callbacks. HallActivity.onCreate runs it while its
 * static created flag is unset. A failure in the lookup or in adding the download listener is only
 * printed.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.service.ServiceProvider;

class BindDownloaderOnCreate implements Runnable {

	BindDownloaderOnCreate(HallActivity activity) {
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
