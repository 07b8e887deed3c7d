/*
 * Runnable that asks the shared download service to cancel one bound download task. A
 * RemoteException from the service is caught and ignored, so a failed cancel passes silently.
 */
package com.selsarix.x.app.hall.view.widget;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;

class CancelDownloadTask implements Runnable {
    final DownloadTask task;
    CancelDownloadTask(HallInstallListener listener, DownloadTask task){
        owner = listener;
        this.task = task;
    }

    final HallInstallListener owner;

    @Override
    public void run() {
        try {
            Logger.debug("factory", "downloader.cancel");
            CircleProgressViewFactory.downloadService.cancel(task);
        } catch (RemoteException e) {
        }
    }

}
