package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.os.RemoteException;

import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage$MobileAppStatus;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$DownTask;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$GetAppStatus;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.TaskInfo;

/*
 * An app's state on the TV as the phone shows it: installed, updatable, and its download's state
 * and progress (percent).
 */
class GetAppStatusHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    GetAppStatusHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);
        AppResultBean$GetAppStatus app = AppResultBean$GetAppStatus.parseJObject(msg.params, AppResultBean$GetAppStatus.class);
        AppMessage$MobileAppStatus status = new AppMessage$MobileAppStatus();
        status.appinfo.pkgName = app.pkgName;
        try {
            if (ServiceProvider.getPmService().isPackageInstalled(app.pkgName)) {
                status.status |= AppMessage$MobileAppStatus.HAS_INSTALLED_MASK;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (hub.updateBeans.containsKey(app.pkgName)) {
            status.status |= AppMessage$MobileAppStatus.CAN_UPDATE_MASK;
        }
        for (DownloadTask task : hub.downloadTasks.values()) {
            AppResultBean$DownTask down = new AppResultBean$DownTask(task);
            if (!app.pkgName.equals(down.pkgName) || task.info == null) {
                continue;
            }
            status.appinfo.appName = down.appname;
            status.appinfo.apkPath = down.apkPath;
            status.status |= downloadMask(task.info.state);
            if (task.info.length > 0) {
                status.progrss = (int) (task.info.current * 100 / task.info.length);
            }
        }
        AppResultBean<AppMessage$MobileAppStatus> result = new AppResultBean<AppMessage$MobileAppStatus>(data);
        result.result = status;
        hub.responseToMobile(authInfo, cmd, result.toString());
        return null;
    }

    private static int downloadMask(TaskInfo.TASK_STATE state) {
        switch (state) {
            case CREATE:
            case READY:
            case PREPARED:
                return AppMessage$MobileAppStatus.DOWNLOAD_READY_MASK;
            case PROCESSING:
                return AppMessage$MobileAppStatus.DOWNLOAD_PROCESS_MASK;
            case STOPED:
                return AppMessage$MobileAppStatus.DOWNLOAD_STOP_MASK;
            default:
                return AppMessage$MobileAppStatus.DOWNLOAD_FINISH_MASK;
        }
    }
}
