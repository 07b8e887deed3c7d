/*
 * Looks up an available update for one package through the content service "update_apps" query
 * with a pkg parameter. If a matching entry is found, it starts a download of that app id to
 * "<pkgName>.apk" in the save directory, marked as a hall upgrade. taskFlags then records the
 * upgrade so HallInstallListener shows UPGRADING. Unlike DownloadTaskRunnable, no view is bound
 * and no success action is set. The package's pendingRunnables entry is removed at the end.
 */
package com.selsarix.x.app.hall.view.widget;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.UriBuilder;
import com.selsarix.x.service.litecontent.LiteContentClient;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppUpdateBean;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.RP_Installed_Apps;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.RP_Update_Apps;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;

import java.util.Iterator;
import java.util.List;

final class UpgradeTaskRunnable implements Runnable {

    final String pkgName;

    UpgradeTaskRunnable(String packageName){
        pkgName = packageName;
    }

    @Override
    public void run(){
        UriBuilder builder = UriBuilder.create("apps://com.selsarix.app/update_apps");
        builder.addParam("pkg", pkgName);
        String jsonUpdate = null;
        try {
            jsonUpdate = LiteContentClient.getService().getContent(builder.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        RP_Update_Apps updateList = null;
        List<AppUpdateBean> updateApps = null;
        if(jsonUpdate != null){
            // The JSON is parsed with RP_Installed_Apps.parseJObject into an RP_Update_Apps
            // object; its resource items hold the candidate updates.
            updateList = RP_Installed_Apps.parseJObject(jsonUpdate, RP_Update_Apps.class);
            updateApps = updateList.resource.resource_items;
        }
        if(updateApps != null && updateApps.size() > 0){
            AppUpdateBean update = null;
            Iterator<AppUpdateBean> iterator = updateApps.iterator();
            while(iterator.hasNext()){
                AppUpdateBean temp = iterator.next();
                // Entries without a bean are skipped, and the first entry whose packagename equals
                // pkgName wins.
                if(temp.bean != null && temp.bean.packagename.equals(pkgName)){
                    update = temp;
                    break;
                }
            }

            if(update != null && update.bean != null){
                final String url = CircleProgressViewFactory.getDownloadUrl(String.valueOf(update.bean.appid), "");
                String save_path = null;
                try {
                    save_path = CircleProgressViewFactory.downloadService.getSaveDir() + "/" + pkgName + ".apk";
                    DownloadTask task = new DownloadTask(save_path, url);
                    task.extra = new CircleProgressViewFactory.DownloadTaskExtra(CircleProgressViewFactory.DownloadTaskExtra.HALL_TASK_FLAG_UPGRADE, pkgName).toJSONString();
                    CircleProgressViewFactory.downloadService.start(task);
                    // Reached only when both getSaveDir and start returned without throwing, since
                    // they share this try block.
                    CircleProgressViewFactory.taskFlags.put(pkgName, CircleProgressViewFactory.DownloadTaskExtra.HALL_TASK_FLAG_UPGRADE);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whether or not an update was found or started.
        CircleProgressViewFactory.pendingRunnables.remove(pkgName);
    }



}
