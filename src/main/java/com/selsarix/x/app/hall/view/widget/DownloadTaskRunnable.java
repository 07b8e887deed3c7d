/*
 * Resolves a package name to a download URL through the app store detail lookup, then starts a
 * download bound to the given view. The file is saved under the download service's save directory
 * as "<pkgName>.apk", and its extra JSON marks it as a hall download. After a start, taskFlags
 * records the package so HallInstallListener can map the later install event to INSTALLING. When
 * no URL is found, the view's saved state is deleted and a ViewUpdateRunnable is posted for each
 * registered callback.
 */
package com.selsarix.x.app.hall.view.widget;

import android.os.RemoteException;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.TaskRunner;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask.DownloadTaskOnSuccessAction;
import com.obbetia.webSDK.webservice.tcappstore.AppDetailData;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;

import java.util.List;

final class DownloadTaskRunnable implements Runnable {
    final TaskProgressView view;
    final String pkgName;

    DownloadTaskRunnable(String packageName, TaskProgressView v) {
        pkgName = packageName;
        view = v;
    }

    @Override
    public void run() {
        // If getSaveDir throws, save_path stays null, and that null is still handed to
        // DownloadTask further down.
        String save_path = null;
        try {
            save_path = CircleProgressViewFactory.downloadService.getSaveDir() + "/" + pkgName + ".apk";
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        String url = null;
        List<AppDetailData> result = null;
        try {
            result = SelsarixApplication.getWebService().getAppStoreService().getAppDetail(new String[]{pkgName});

            Logger.debug("factory","CPVF getAppDetail by pkgname:"+pkgName+"   result:"+result);
            // Only a result with exactly one entry is used. Zero or several entries leave url
            // null: nothing starts, and the view goes as after a failed download.
            if(result != null && result.size() == 1){
                AppDetailData detail = result.get(0);
                Logger.debug("factory","CPVF getAppDetail by pkgname:"+pkgName+"   id:"+detail.id);
                url = CircleProgressViewFactory.getDownloadUrl(detail.id, "");
                Logger.debug("factory","CPVF getDownurl by pkgname:"+pkgName+"   url:"+url);
            }
        } catch (AppStoreException e) {
            e.printStackTrace();
        }
        if (url != null) {
            DownloadTask task = new DownloadTask(save_path, url);
            // The extra carries the download flag and package name as JSON alongside the task.
            task.extra = new CircleProgressViewFactory.DownloadTaskExtra(CircleProgressViewFactory.DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD, pkgName).toJSONString();
            task.action = DownloadTaskOnSuccessAction.createAutoInstallAction(task.save_path);
            // The task is bound before starting so that HallInstallListener.onInstallResult can
            // read it back through getBindTask and cancel it.
            view.setBindTask(task);
            try {
                int ret = CircleProgressViewFactory.downloadService.start(task);
                // A non-zero start result triggers one cancel and a second start. The second
                // result is not checked, and the logged ret is the first one.
                if (ret != 0) {
                    CircleProgressViewFactory.downloadService.cancel(task);
                    CircleProgressViewFactory.downloadService.start(task);
                }
                Logger.debug("factory", "task ret: " + ret);
                Logger.debug("factory", "task size: " + CircleProgressViewFactory.downloadService.getTasks().size());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs even when start threw, because the catch above only prints the trace.
            CircleProgressViewFactory.taskFlags.put(pkgName, CircleProgressViewFactory.DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD);
        } else {
            CircleProgressViewFactory.deleteSavedState(pkgName, view.getTAG());
            // The listeners lock is held while iterating, so the list cannot change mid-loop.
            synchronized (CircleProgressViewFactory.listeners) {
                for (ProgressViewCallback listener : CircleProgressViewFactory.listeners) {
                    // on the UI thread, after the overlay it removes was attached there
                    TaskRunner.post(new ViewUpdateRunnable(null, listener, view));
                }
            }
        }
    }



}
