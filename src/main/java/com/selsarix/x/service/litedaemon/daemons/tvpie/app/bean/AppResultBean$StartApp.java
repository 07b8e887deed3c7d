/*
 * Names a package and its main activity to start, both empty by default.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$StartApp extends JObject {
	public String pkgname = "";
	public String mainActivity = "";
}
