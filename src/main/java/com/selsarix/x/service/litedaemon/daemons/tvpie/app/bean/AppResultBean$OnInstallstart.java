/*
 * Marks the start of an install with the APK file and package name; the empty constructor leaves
 * both null.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$OnInstallstart extends JObject {
	public String apkfile;
	public String pkgname;
	public AppResultBean$OnInstallstart() {}
	public AppResultBean$OnInstallstart(String apkfile, String pkgname) {
		this.apkfile = apkfile;
		this.pkgname = pkgname;
	}
}
