/*
 * Worker-thread job that records a download task in TvPieAppDaemon's downloadTasks and sends one
 * notify message carrying the task's details under the given command.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.util.Log;

import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$DownTask;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

class CmdNotifyTask implements Runnable {
	
	final AppDownloadListener outer;
	final DownloadTask task;
	final String cmd;
	CmdNotifyTask(AppDownloadListener outer, DownloadTask task, String cmd) {
		this.outer = outer;
		this.task = task;
		this.cmd = cmd;
	}
	
	@Override
	public void run() {
		AppResultBean<AppResultBean$DownTask> result = new AppResultBean<AppResultBean$DownTask>();
		// An ID that is already known keeps its stored task; only unseen tasks are added.
		if (!outer.owner.downloadTasks.containsKey(task.ID)) {
			outer.owner.downloadTasks.put(task.ID, task);
		}
		AppResultBean$DownTask downTask = new AppResultBean$DownTask(task);
        Log.i("wl", "cmd:"+cmd+";apkPath="+downTask.apkPath);
		result.result = downTask;
        // A null AuthInfo makes notifyToMobile skip session authentication.
        outer.owner.notifyToMobile(null, cmd, result.toString());
	}
}
