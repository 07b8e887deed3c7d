/*
 * Snapshots one download progress update: bytes done and total, speed, the task id, and a package
 * name parsed from the task's JSON extra.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litedownloader.data.DownloadExtra;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;

public class AppResultBean$OnProcessInfo extends JObject {
	public long current = 0;
	public long length = 0;
	public String appid;
	public float speed = 0;
	public String pkgName = "";
	public AppResultBean$OnProcessInfo(DownloadTask task, ProcessInfo procInfo) {
		this.current = procInfo.current;
		this.length = procInfo.length;
		this.appid = task.ID;
		this.speed = procInfo.speed;
		// Parse errors, or a null parse result, are caught and printed, leaving pkgName empty; a
		// null task or procInfo would already have thrown above.
		try {
			this.pkgName = AppResultBean.parseObject(task.extra, DownloadExtra.class).pkgname;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
