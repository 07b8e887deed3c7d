/*
 * Receives downloader callbacks for TvPieAppDaemon and turns them into notify messages. Most state
 * changes are sent by a CmdNotifyTask on the worker executor, deletions by a DeleteNotifyTask, and
 * errors directly on the callback thread. Progress is throttled: each callback only stores the
 * latest progress per task ID, and a timer periodically hands the cache to a ProgressNotifyTask,
 * stopping itself once the cache is empty.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$OnProcessInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$onError;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceListenerStub;
import com.obbetia.deservice.api.def.SRTDEServicesCmdDef$SkyDEServiceChannelEnum;

import java.util.Timer;

class AppDownloadListener extends DownloaderServiceListenerStub {
	
	final TvPieAppDaemon owner;
	AppDownloadListener(TvPieAppDaemon owner) {
		super();
		this.owner = owner;
	}
	
	/**
	 * Non-null only while progress reporting is active; ProgressTimerTask cancels it and resets it
	 * to null, so the next progress callback starts a fresh timer.
	 */
	Timer timer = null;
	/**
	 * Holds the latest progress result per download task ID; a newer callback for the same task
	 * overwrites the older one.
	 */
	AppCache<String, AppResultBean<AppResultBean$OnProcessInfo>> resultCache = new AppCache<String, AppResultBean<AppResultBean$OnProcessInfo>>();
	
	private void notifyCmd(DownloadTask task, String cmd) {
		 owner.runOnWorker(new CmdNotifyTask(this, task, cmd));
	}
	@Override
	public void onTaskAdded(DownloadTask task) {
		notifyCmd(task, SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONREADY.toString());
	}
	
	@Override
	public void onTaskStarted(DownloadTask task) {
		notifyCmd(task, SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONPREPARE.toString());
	}
	
	@Override
	public void onTaskPaused(DownloadTask task) {
		notifyCmd(task, SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONSTART.toString());
	}
	
	@Override
	public void onTaskCompleted(DownloadTask task) {
		notifyCmd(task, SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONSTOP.toString());
	}
	
	@Override
	public void onTaskProgress(DownloadTask task, ProcessInfo currentSize) {
		synchronized (this) {
			if( timer == null )
			{
				timer = new Timer();
				// The first tick runs immediately and then every 3000 ms; e.g. twenty progress
				// callbacks for one task within three seconds leave a single cached entry per
				// tick.
				timer.schedule(new ProgressTimerTask(this), 0, 3000);
			}
			AppResultBean<AppResultBean$OnProcessInfo> result = new AppResultBean<AppResultBean$OnProcessInfo>();
			result.result = new AppResultBean$OnProcessInfo(task, currentSize);
			resultCache.put(task.ID, result);
		}
    }
	
	@Override
	public void onTaskDeleted(DownloadTask task) {
		owner.runOnWorker(new DeleteNotifyTask(this, task));
	}
	
	@Override
	public void onTaskError(DownloadTask task, DownloadError error) {
		AppResultBean<AppResultBean$onError> result = new AppResultBean<AppResultBean$onError>();
        result.result = new AppResultBean$onError(task, error);
        // Unlike the other callbacks, this one sends on the calling thread, with no AuthInfo, so
        // no session authentication is applied.
        owner.notifyToMobile(null, SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONERROR.toString(), result.toString());
	}
	
	@Override
	public void onTaskStopped(DownloadTask task) {
		notifyCmd(task, SRTDEServicesCmdDef$SkyDEServiceChannelEnum.SKY_COMMAND_APPSTORE_TV_DOWNLOAD_ONDELETE.toString());
	}
	
}
