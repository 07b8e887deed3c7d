package com.selsarix.x.app.hall;

import com.selsarix.x.service.ServiceProvider;

/**
 * Removes both listeners added at bind time. If the first removal throws, the second is skipped; a
 * null downloaderService is caught here too.
 */
class UnbindDownloaderTask implements Runnable {

	UnbindDownloaderTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ServiceProvider.getPmService().removeInstallListener(activity.installCallback);
			activity.downloaderService
					.removeListener(activity.downloadCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final HallActivity activity;

}
