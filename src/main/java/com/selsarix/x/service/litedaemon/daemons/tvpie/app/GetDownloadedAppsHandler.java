package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$GetDownLoaded;
import com.selsarix.x.service.litedownloader.data.DownloadExtra;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * The store apps whose download has finished here, to the phone that asked.
 */
class GetDownloadedAppsHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    GetDownloadedAppsHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        List<AppResultBean$GetDownLoaded> apps = new ArrayList<AppResultBean$GetDownLoaded>();
        for (DownloadTask task : hub.downloadTasks.values()) {
            if (task.info == null || task.info.state != TaskInfo.TASK_STATE.FINISH) {
                continue;
            }
            AppResultBean$GetDownLoaded app = new AppResultBean$GetDownLoaded();
            app.appId = task.ID;
            app.appName = task.title;
            app.apkPath = task.savepath + task.filename;
            DownloadExtra downloadExtra = DownloadExtra.parseJObject(task.extra, DownloadExtra.class);
            if (downloadExtra != null) {
                app.pkgName = downloadExtra.pkgname;
                app.iconUrl = downloadExtra.iconUrl;
            }
            apps.add(app);
        }
        AppResultBean<List<AppResultBean$GetDownLoaded>> result = new AppResultBean<List<AppResultBean$GetDownLoaded>>(data);
        result.result = apps;
        hub.responseToMobile(authInfo, cmd, result.toString());
        return null;
    }
}
