/*
 * Operations a client calls on the download service over binder: reading the save directory and
 * task list, querying or changing a task's state with an int result, and registering listeners for
 * callbacks.
 */
package com.selsarix.x.service.litedownloader2.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface LiteDownloaderService extends IInterface{
	public String getSaveDir() throws RemoteException;
	public List<DownloadTask> getTasks() throws RemoteException;
	public int getStatus(DownloadTask task) throws RemoteException;
	public int start(DownloadTask task) throws RemoteException;
	public int pause(DownloadTask task) throws RemoteException;
	public int cancel(DownloadTask task) throws RemoteException;
	
	public void addListener(LiteDownloadServiceListener listener) throws RemoteException;
	public void removeListener(LiteDownloadServiceListener listener) throws RemoteException;
}
