/*
 * Answers a request for installed apps. It fetches the package list from the package service,
 * filters it with InstalledAppFilter, and sends the result to the mobile side in pages of 30
 * through hub.responseToMobile. It then walks the hub's download tasks and passes each stopped one
 * to the hub's download listener as completed. A failed or null fetch is treated as an empty list.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.applist.InstalledAppFilter;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$GetInstalled;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.TaskInfo;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.util.ArrayList;
import java.util.List;

class GetAppsHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    GetAppsHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        // 发送所有APP信息过去
        SkyGeneralProperties.getProperty("x_launcher_entry");

        AppResultBean result = new AppResultBean(data);

        List<AppInfo> appList = null;
        try {
            appList = ServiceProvider.getPmService().getAppList();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appList == null) {
            appList = new ArrayList<AppInfo>();
        }

        ArrayList<AppResultBean$GetInstalled> arr = InstalledAppFilter.filterInstalledApps(appList);

        result.result = arr;
        List<AppResultBean$GetInstalled> tmp;

        // 分页发送，每页30个
        int count = arr.size() / 30;
        for (int i = 0; i <= count; i++) {
            tmp = new ArrayList<>();
            tmp = arr.subList(i * 30, ((i + 1) * 30) > arr.size() ? arr.size() : (i + 1) * 30);
            result.result = tmp;
            // Every page carries the full app count as total and its own 1-based number as page.
            result.total = "" + arr.size();
            result.page = "" + (i + 1);
            hub.responseToMobile(authInfo, cmd, result.toString());
        }

        // 重置暂停任务
        for (DownloadTask task : hub.downloadTasks.values()) {
            Log.i("skyde", task.title);
            // Tasks with no info yet are skipped.
            if (task.info == null) {
                continue;
            }
            if (task.info.state == TaskInfo.TASK_STATE.STOPED) {
                try {
                    hub.downloadListener.onTaskCompleted(task);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Log.i("skyde", task.title + " stoped");
            }
        }

        // Replies go out through responseToMobile above, so the handler itself returns null.
        return null;
    }
}
