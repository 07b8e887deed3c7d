/*
 * Requests a download by app id with extra text, both empty by default.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class StartDownloadSkyApp extends JObject{
	public String appid = "";
	public String extra = "";
}
