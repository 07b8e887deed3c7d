package com.selsarix.x.service.litedownloader2.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The stub and proxy use transaction codes 1 to 8 for these methods in declaration order, and both
 * must keep the same numbering.
 */
public interface LiteDownloaderService extends IInterface{
	public String getVersion() throws RemoteException;
	public List<DownloadTask> getTasks() throws RemoteException;
	public int addTask(DownloadTask task) throws RemoteException;
	public int pauseTask(DownloadTask task) throws RemoteException;
	public int resumeTask(DownloadTask task) throws RemoteException;
	public int cancelTask(DownloadTask task) throws RemoteException;
	
	public void addListener(LiteDownloadServiceListener listener) throws RemoteException;
	public void removeListener(LiteDownloadServiceListener listener) throws RemoteException;
}
