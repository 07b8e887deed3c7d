/*
 * Pairs a DownloadTask with an APK info record; both fields start null.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

public class AppMessage$MobileDownloadFinishInfo extends JObject {
    public DownloadTask task = null;
    public AppMessage$MobileApkInfo apkinfo = null;
}
