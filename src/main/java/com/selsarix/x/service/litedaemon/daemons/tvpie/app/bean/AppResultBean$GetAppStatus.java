/*
 * Carries one package name, empty by default, as a JObject record.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$GetAppStatus extends JObject{
	public String pkgName = "";
}
