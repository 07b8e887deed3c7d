package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$DownTask;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

/*
 * A finished download (the downloader calls onTaskDeleted then): the phones get the APK's path.
 */
class DeleteNotifyTask implements Runnable {
	final AppDownloadListener outer;
	final DownloadTask task;

	DeleteNotifyTask(AppDownloadListener outer, DownloadTask task) {
		this.outer = outer;
		this.task = task;
	}

	@Override
	public void run() {
		outer.owner.downloadTasks.put(task.ID, task);
		AppResultBean<AppResultBean$DownTask> result = new AppResultBean<AppResultBean$DownTask>();
		result.result = new AppResultBean$DownTask(task);
		outer.owner.notifyToMobile(null, "SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONFINISH", result.toString());
	}
}
