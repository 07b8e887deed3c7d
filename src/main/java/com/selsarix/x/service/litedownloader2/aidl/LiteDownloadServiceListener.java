/*
 * Callback contract a client implements to hear about task state changes and progress from the
 * download service; calls arrive over binder, so each may throw RemoteException.
 */
package com.selsarix.x.service.litedownloader2.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface LiteDownloadServiceListener extends IInterface {
	public void onWaiting(DownloadTask task) throws RemoteException;
	public void onDownloading(DownloadTask task) throws RemoteException;
	public void onPause(DownloadTask task) throws RemoteException;
	public void onProgress(DownloadTask task, int percent, long size, long downloadSize) throws RemoteException;
	public void onSuccess(DownloadTask task) throws RemoteException;
	public void onError(DownloadTask task, int error, String message) throws RemoteException;
}
