/*
 * Pairs an app id with a free-form extra string.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppMessage$ApkInfoBean extends JObject {
    public String appid;
    public String extra;
}
