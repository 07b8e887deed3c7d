/*
 * Reports an install or uninstall event for a package, where type takes one of the four TYPE
 * constants and success records the outcome.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppMessage$PackageInstallerInfo extends JObject {
    public static final int TYPE_INSTALL_START = 0;
    public static final int TYPE_INSTALL_END = 1;
    public static final int TYPE_UNINSTALL_START = 2;
    public static final int TYPE_UNINSTALL_END = 3;

    /**
     * -1 matches none of the TYPE constants, which marks an unset type.
     */
    public int type = -1;
    public boolean success = false;
    public String name = "";
    public String pkgname = "";
    public String extra = "";
}
