/*
 * Describes one installed app, built either from every value given explicitly or from an AppInfo
 * that supplies only part of them.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litepm.data.AppInfo;

public class AppResultBean$GetInstalled extends JObject {
	public String appName;
	public boolean hasUpdate;
	public String pkgName;
	public String versionName = "";
	public int versionCode;
	public int usedTimes;
	public int flag;
	public boolean isSystemApp = false;
	public String mainActivity;
	/**
	 * Assigns each argument as passed, so a null versionName replaces the empty-string default.
	 */
	public AppResultBean$GetInstalled(String appName, boolean hasUpdate, String pkgName,
			String versionName, int versionCode, int usedTimes, int flag,
			boolean isSystemApp, String mainActivity) {
		super();
		this.appName = appName;
		this.hasUpdate = hasUpdate;
		this.pkgName = pkgName;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.usedTimes = usedTimes;
		this.flag = flag;
		this.isSystemApp = isSystemApp;
		this.mainActivity = mainActivity;
	}
	/**
	 * Copies six fields from info; hasUpdate, usedTimes and flag keep their defaults of false, 0
	 * and 0. A null info throws NullPointerException here.
	 */
	public AppResultBean$GetInstalled(AppInfo info) {
		this.appName = info.appName;
		this.pkgName = info.pkgName;
		this.versionName = info.versionName;
		this.versionCode = info.versionCode;
		this.isSystemApp = info.isSystemApp;
		this.mainActivity = info.mainActivity;
	}
}
