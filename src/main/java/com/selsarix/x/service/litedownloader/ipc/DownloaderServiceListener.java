/*
 * Callbacks the downloader service sends to registered clients when a task is added, started,
 * paused, completed, deleted or stopped, makes progress, or fails. DownloaderServiceListenerStub
 * receives them as Binder transactions numbered 1 to 8 in declaration order.
 */
package com.selsarix.x.service.litedownloader.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;

public interface DownloaderServiceListener extends IInterface{
    public void onTaskAdded(DownloadTask task) throws RemoteException;
    public void onTaskStarted(DownloadTask task) throws RemoteException;
    public void onTaskPaused(DownloadTask task) throws RemoteException;
    public void onTaskCompleted(DownloadTask task) throws RemoteException;
    public void onTaskDeleted(DownloadTask task) throws RemoteException;
    public void onTaskStopped(DownloadTask task) throws RemoteException;
    /**
     * Either argument may arrive as null, because the stub decodes each one behind its own
     * presence flag.
     */
    public void onTaskProgress(DownloadTask task, ProcessInfo progress) throws RemoteException;
    public void onTaskError(DownloadTask task, DownloadError error) throws RemoteException;
}
