/*
 * Describes an app by its names, main activity, APK path and a flag bit set; all string fields
 * start empty.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppMessage$MobileAppInfo extends JObject {
    public String appName = "";
    public String pkgName = "";
    public String mainActivity = "";

    // mask 1 儿童锁
    public int flag = 0;
    public String apkPath = "";
    public static final int FLAG_MASK_CHILD_LOCK = 1;
}
