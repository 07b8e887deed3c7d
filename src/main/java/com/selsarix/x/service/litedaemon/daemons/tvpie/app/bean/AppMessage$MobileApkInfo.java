/*
 * Describes an APK by name and path plus an extra string; all three start empty rather than null.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppMessage$MobileApkInfo extends JObject {
    public String name = "";
    public String path = "";

    // 额外信息
    public String extra = "";
}
