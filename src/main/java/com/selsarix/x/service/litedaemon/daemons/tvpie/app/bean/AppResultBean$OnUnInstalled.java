/*
 * Reports an uninstall outcome with package name, success flag and extra text; the empty
 * constructor leaves them null and false.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$OnUnInstalled extends JObject {
	public String pkgname;
	public boolean success;
	public String extra;
	public AppResultBean$OnUnInstalled() {}
	public AppResultBean$OnUnInstalled(String pkgname, boolean success, String extra) {
		this.pkgname = pkgname;
		this.success = success;
		this.extra = extra;
	}
}
