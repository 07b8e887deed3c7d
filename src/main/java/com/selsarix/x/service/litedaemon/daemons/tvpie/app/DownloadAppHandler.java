/*
 * Turns a download command into a running download. It resolves the download URL and app details
 * for the requested app id, builds a DownloadTask from them, and adds and starts it through the
 * download service. It then records the task in the hub's maps so that later pause, start and
 * cancel commands can find it by app id. Any failure while building or starting the task is
 * logged, and no task is recorded.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.DownloadSkyApp;
import com.selsarix.x.service.litedownloader.data.DownloadExtra;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.obbetia.webSDK.webservice.tcappstore.AppDetailData;

class DownloadAppHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    DownloadAppHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);

        DownloadSkyApp downloadappmessage = DownloadSkyApp.parseJObject(msg.params, DownloadSkyApp.class);

        String url = hub.getDownloadUrl(downloadappmessage.appid, "");
        // A missing URL becomes an empty string on the task rather than null.
        if (url == null) url = "";

        // 获取应用详情，最多尝试6次
        AppDetailData detail = null;
        int counter = 0;
        // counter runs from 0 to 5, so getAppDetail2 is called at most six times. If every call
        // returns null, detail.id below throws and the catch logs the error, so no task is
        // created.
        while (detail == null && counter <= 5) {
            detail = hub.getAppDetail2(downloadappmessage.appid, "");
            counter++;
        }

        try {
            DownloadTask task = new DownloadTask(detail.id);
            task.title = detail.title;
            task.url = url;
            task.filename = System.currentTimeMillis() + ".apk";
            DownloadExtra downloadExtras = new DownloadExtra(detail.id, detail.packageName, detail.iconUrl, detail.title);
            task.extra = downloadExtras.toString();
            // create a download task
            ServiceProvider.getDownloadService().addTask(task);
            ServiceProvider.getDownloadService().startTask(task);
            // Both maps are written only after addTask and startTask return, so a throw from
            // either leaves no entry behind.
            hub.appMessages.put(task.ID, msg);
            hub.downloadTasks.put(downloadappmessage.appid, task);
        } catch (Exception e) {
            Log.e("skyde", "error from download cmd");
            e.printStackTrace();
        }
        return null;
    }
}
