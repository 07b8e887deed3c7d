package com.selsarix.x.app.hall;

import com.selsarix.x.service.ServiceProvider;

/**
 * Removes both listeners added at bind time; a failing first removal does not skip the second. A
 * null downloaderService is caught here too.
 */
class UnbindDownloaderTask implements Runnable {

	UnbindDownloaderTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			try {
				ServiceProvider.getPmService().removeInstallListener(activity.installCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.downloaderService
					.removeListener(activity.downloadCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final HallActivity activity;

}
