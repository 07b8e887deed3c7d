/*
 * Runnable that LiteDownloaderService.onProgress posts once for each registered listener, carrying
 * the task and its ProcessInfo.
 */
package com.selsarix.x.service.litedownloader;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceListener;

class ProgressNotifier implements Runnable{
	
	final LiteDownloaderService owner;
	final BinderWrapper<DownloaderServiceListener> listener;
	final DownloadTask task;
	final ProcessInfo info;
	
	ProgressNotifier(LiteDownloaderService owner,BinderWrapper<DownloaderServiceListener> listener,DownloadTask task,ProcessInfo info){
		this.owner = owner;
		this.listener = listener;
		this.task = task;
		this.info = info;
	}
	
	/**
	 * The ProcessInfo is the one captured at callback time, while the task is resolved through
	 * getTaskInfo only when this runs; both go to onTaskProgress, and a RemoteException is printed
	 * and dropped.
	 */
	@Override
	public void run() {
		try {
			listener.value.onTaskProgress(owner.getTaskInfo(task), info);
		} catch (RemoteException e) {	
			e.printStackTrace();
		}		
	}

}
