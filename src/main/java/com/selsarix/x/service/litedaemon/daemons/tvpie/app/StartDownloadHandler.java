/*
 * Handles a start command for an already recorded download. It parses the message, reads the app
 * id from its params through JString.parseJObject, looks up the task stored under that id in the
 * hub's task map, and asks the download service to start it. An unknown id is ignored, and a
 * remote failure is only printed.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.os.RemoteException;

import com.selsarix.x.framework.data.JString;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.StartDownloadSkyApp;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

class StartDownloadHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    StartDownloadHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);
        StartDownloadSkyApp downloadappmessage = JString.parseJObject(msg.params, StartDownloadSkyApp.class);
        DownloadTask task = hub.downloadTasks.get(downloadappmessage.appid);
        if (task != null) {
            try {
                ServiceProvider.getDownloadService().startTask(task);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
