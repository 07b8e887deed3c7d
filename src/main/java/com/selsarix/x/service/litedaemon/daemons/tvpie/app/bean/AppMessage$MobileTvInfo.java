/*
 * Holds a channel, a MAC address and a root flag; the strings start empty and isRoot starts false.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppMessage$MobileTvInfo extends JObject {
    public String channel = "";
    public String mac = "";
    public boolean isRoot = false;
}
