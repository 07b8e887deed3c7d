/*
 * Pairs a failed DownloadTask with its DownloadError, keeping both references exactly as passed
 * rather than copying any fields out of them.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

public class AppResultBean$onError extends JObject {
	public DownloadError error;
	public DownloadTask task;
	public AppResultBean$onError(DownloadTask task, DownloadError error) {
		this.task = task;
		this.error = error;
	}
}
