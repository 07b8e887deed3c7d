/*
 * Pairs a DownloadTask with a ProcessInfo; both fields start null.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;

public class AppMessage$MobileDownloadProcessInfo extends JObject {
    public DownloadTask task = null;
    public ProcessInfo process = null;
}
