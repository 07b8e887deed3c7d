/*
 * Runnable that LiteDownloaderService.onError posts once for each registered listener, carrying
 * the task and its DownloadError.
 */
package com.selsarix.x.service.litedownloader;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceListener;

class ErrorNotifier implements Runnable {
    final LiteDownloaderService owner;
    final BinderWrapper<DownloaderServiceListener> listener;
    final DownloadTask task;
    final DownloadError error;

    ErrorNotifier(LiteDownloaderService owner, BinderWrapper<DownloaderServiceListener> listener, DownloadTask task, DownloadError error) {
        this.owner = owner;
        this.listener = listener;
        this.task = task;
        this.error = error;
    }

    /**
     * The task is resolved through getTaskInfo when this runs, not when it was posted, so the
     * listener gets its state at delivery time alongside the original error; a RemoteException is
     * printed and swallowed.
     */
    public void run() {
        try {
            listener.value.onTaskError(owner.getTaskInfo(task), error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}
