/*
 * Declares the operations a client can invoke across processes on the downloader. These cover
 * adding, starting, updating, pausing and removing tasks, reading counts and task data, looking
 * tasks up by URL or query string, and registering event listeners. DownloaderServiceProxy turns
 * each call into a numbered Binder transaction, and DownloaderServiceStub decodes it and calls the
 * implementation.
 */
package com.selsarix.x.service.litedownloader.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.x.service.litedownloader.data.DownloadTask;

import java.util.List;

public interface DownloaderService extends IInterface {
    public int addTask(DownloadTask task) throws RemoteException;
    public int startTask(DownloadTask task) throws RemoteException;
    public int updateTask(DownloadTask task) throws RemoteException;
    public int pauseTask(DownloadTask task)throws RemoteException;
    public int removeTask(DownloadTask task)throws RemoteException;
    public int getTaskCount() throws RemoteException;
    public int getActiveCount() throws RemoteException;
    public DownloadTask getTaskInfo(DownloadTask task) throws RemoteException;
    public boolean hasTask(String url) throws RemoteException;
    public DownloadTask findTask(String url) throws RemoteException;
    public List<DownloadTask> getAllTasks() throws RemoteException;
    public List<DownloadTask> queryTasks(String query) throws RemoteException;
    public String getServiceVersion() throws RemoteException;
    /**
     * Listeners are passed as Binder objects, so the service can later call back into the
     * registering process through DownloaderServiceListener.
     */
    public void registerListener(DownloaderServiceListener listener)throws RemoteException;
    public void unregisterListener(DownloaderServiceListener listener)throws RemoteException;
    public void stopAll() throws RemoteException;
}
