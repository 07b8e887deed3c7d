/*
 * Record for one downloaded app: APK path, package, id, name and icon URL, all starting as null.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$GetDownLoaded extends JObject{
	public String apkPath;
	public String pkgName;
	public String appId;
	public String appName;
	public String iconUrl;
}
