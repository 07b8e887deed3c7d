/*
 * Reports an install outcome: APK file, package, success flag, extra text and app name.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$OnInstalled extends JObject {
	public String apkfile;
	public String pkgname;
	public boolean success;
	public String extra;
	public String appname;
	/**
	 * Leaves every field null or false, for building the record empty and assigning fields
	 * afterwards.
	 */
	public AppResultBean$OnInstalled() {}
	public AppResultBean$OnInstalled(String apkfile, String pkgname, boolean success,
			String extra, String appname) {
		this.apkfile = apkfile;
		this.pkgname = pkgname;
		this.success = success;
		this.extra = extra;
		this.appname = appname;
	}
}
