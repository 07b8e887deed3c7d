/*
 * Holds the name and package name that AppManagerResult reports about one app.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppManagerResult$AppInfo extends JObject {
    public String appName;
    public String pkgName;
}
