/*
 * Receives downloader callbacks and reflects hall download tasks in the cached progress views of
 * CircleProgressViewFactory. Each callback first parses the task's extra JSON and returns early
 * for tasks without the expected hall flag. It then looks up the package's views in the shared
 * viewMap. viewMap is locked only for that lookup; the package's inner map is then locked while
 * its views are updated.
 */
package com.selsarix.x.app.hall.view.widget;

import com.selsarix.x.app.hall.view.widget.CircleProgressViewFactory.DownloadTaskExtra;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListenerStub;

import java.util.Iterator;
import java.util.Map;

final class DownloadTaskListener extends LiteDownloadServiceListenerStub {

	/**
	 * When a hall download task starts waiting, every view of its package switches to DOWNLOADING
	 * and resets to 0 percent.
	 */
	@Override
	public void onWaiting(DownloadTask task) {
		DownloadTaskExtra downloadExtra = JObject.parseJObject(task.extra, DownloadTaskExtra.class);
		if(downloadExtra == null || downloadExtra.flag == null || !downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)) {
			return ;
		}
		Logger.info("factory", "onStarted " + downloadExtra.pkgName);
		Map<String, TaskProgressView> pkgViewMap;
		synchronized (CircleProgressViewFactory.viewMap) {
			pkgViewMap = CircleProgressViewFactory.viewMap.get(downloadExtra.pkgName);
		}
		if(pkgViewMap == null) {
			return ;
		} else {
			synchronized (pkgViewMap) {
				Iterator<String> it = pkgViewMap.keySet().iterator();
				while(it.hasNext()) {
					String key = it.next();
					TaskProgressView view = pkgViewMap.get(key);
					view.setState(CircleProgressView.PROGRESS_STATE.DOWNLOADING);
					view.setProgress(0);
				}
			}
		}
	}


	@Override
	public void onDownloading(DownloadTask task) {
	}


	@Override
	public void onPause(DownloadTask task) {
		
	}


	/**
	 * Pushes the percent to every view of the package; the byte counts are not used.
	 */
	@Override
	public void onProgress(DownloadTask task, int percent, long finished, long total) {
		
		DownloadTaskExtra downloadExtra = JObject.parseJObject(task.extra, DownloadTaskExtra.class);
		if(downloadExtra == null || downloadExtra.flag == null || !downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)) {
			return ;
		} 
		String pkgName = downloadExtra.pkgName;
		Map<String, TaskProgressView> pkgViewMap;
		synchronized (CircleProgressViewFactory.viewMap) {
			pkgViewMap = CircleProgressViewFactory.viewMap.get(pkgName);
		}
		if(pkgViewMap == null) {
			return ;
		} else {
			synchronized (pkgViewMap) {
				Iterator<String> it = pkgViewMap.keySet().iterator();
				while(it.hasNext()) {
					String key = it.next();
					TaskProgressView view = pkgViewMap.get(key);
					view.setProgress(percent);
				}
			}
		}
	}


	/**
	 * Stores finished download and upgrade tasks in downloadTasks, keyed by the raw extra string.
	 * Two tasks with identical extra strings therefore share one entry.
	 */
	@Override
	public void onSuccess(DownloadTask task) {
		DownloadTaskExtra downloadExtra = JObject.parseJObject(task.extra, DownloadTaskExtra.class);
		if(downloadExtra == null || downloadExtra.flag == null || (!downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD) 
				&& !downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_UPGRADE))) {
			
			return ;
		}
		CircleProgressViewFactory.downloadTasks.put(task.extra ,task);
	}


	/**
	 * For a hall download task, posts one ViewUpdateRunnable per view and callback pair. For
	 * example, two views and three callbacks post six runnables.
	 */
	@Override
	public void onError(DownloadTask task, int status, String erromsg) {
		DownloadTaskExtra downloadExtra = JObject.parseJObject(task.extra, DownloadTaskExtra.class);
		
		if(downloadExtra == null || downloadExtra.flag == null || !downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)) {
			
		} else {
		
			String pkgName = downloadExtra.pkgName;
			Map<String, TaskProgressView> pkgViewMap;
			synchronized (CircleProgressViewFactory.viewMap) {
				pkgViewMap = CircleProgressViewFactory.viewMap.get(pkgName);
			}
			if(pkgViewMap == null) {
				return ;
			} else {
				synchronized (pkgViewMap) {
					Iterator<String> it = pkgViewMap.keySet().iterator();
					while(it.hasNext()) {
						String key = it.next();
						TaskProgressView view = pkgViewMap.get(key);
						// Holding the listeners lock keeps addListener from changing the list
						// during iteration.
						synchronized (CircleProgressViewFactory.listeners) {
							for(final ProgressViewCallback listener : CircleProgressViewFactory.listeners) {
								SelsarixApplication.post(new ViewUpdateRunnable(this, listener, view));
							}
						}
					}
				}
			}
		} 
		if(downloadExtra == null || downloadExtra.flag == null || !downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_UPGRADE)) {
			return;
		}
	}

	
}
