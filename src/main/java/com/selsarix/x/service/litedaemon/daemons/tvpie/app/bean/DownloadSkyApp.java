/*
 * Holds an app id with integer progress percent and speed values, plus extra text.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class DownloadSkyApp extends JObject{
	public String appid = "";
	public int process_percent;
	public int process_speed;
	public String extra = "";
}
