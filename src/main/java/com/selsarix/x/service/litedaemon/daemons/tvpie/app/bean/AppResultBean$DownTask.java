/*
 * Copies a download task's id, title, full APK path and package name into a flat record, reading
 * the package name out of the task's JSON extra; a null task leaves every field empty.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litedownloader.data.DownloadExtra;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

public class AppResultBean$DownTask extends JObject {
	public String appid = "";
	public String appname = "";
	public String apkPath = "";
	public String pkgName = "";
	public AppResultBean$DownTask(DownloadTask task) {
		if (task != null) {
			appid = task.ID;
			appname = task.title;
			// Plain concatenation, so savepath needs its own trailing separator: "/data/" +
			// "a.apk" gives "/data/a.apk".
			apkPath = task.savepath + task.filename;
			try {
				// A parse failure, or a null result failing on extra.pkgname, is caught and
				// printed, leaving pkgName as the empty string.
				DownloadExtra extra = AppResultBean.parseObject(task.extra, DownloadExtra.class);
				pkgName = extra.pkgname;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
