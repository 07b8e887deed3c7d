/*
 * Holds a single integer version code, zero until it is set.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppResultBean$GetVersion extends JObject{
	public int versionCode;
}
