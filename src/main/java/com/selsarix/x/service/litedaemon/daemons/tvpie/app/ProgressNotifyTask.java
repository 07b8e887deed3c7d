package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$OnProcessInfo;

/*
 * Sends the download progress cached since the last run to the phones, then forgets it.
 */
class ProgressNotifyTask implements Runnable {
	final ProgressTimerTask owner;

	ProgressNotifyTask(ProgressTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppDownloadListener listener = owner.outer;
		synchronized (listener) {
			for (AppResultBean<AppResultBean$OnProcessInfo> result : listener.resultCache.values()) {
				listener.resultCache.remove(result.result.appid);
				listener.owner.notifyToMobile(null, "SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONPROCESS", result.toString());
			}
		}
	}
}
