/*
 * Reports whether an app operation succeeded, along with the app's name and package.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppManagerResult extends JObject {
    public boolean success = false;
    public AppManagerResult$AppInfo appinfo = null;

    public AppManagerResult() {

    }

    /**
     * Always creates appinfo, unlike the empty constructor, which leaves it null; note that the
     * package name comes before the display name.
     */
    public AppManagerResult(boolean success, String pkgname, String name) {
        appinfo = new AppManagerResult$AppInfo();
        this.success = success;
        appinfo.appName = name;
        appinfo.pkgName = pkgname;
    }
}
