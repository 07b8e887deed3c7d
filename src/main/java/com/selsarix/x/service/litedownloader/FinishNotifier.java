/*
 * Runnable that LiteDownloaderService.onFinished posts once for each registered listener.
 */
package com.selsarix.x.service.litedownloader;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceListener;

class FinishNotifier implements Runnable{
	
	final LiteDownloaderService owner;
	final BinderWrapper<DownloaderServiceListener> listener;
	final DownloadTask task;
	
	FinishNotifier(LiteDownloaderService owner,BinderWrapper<DownloaderServiceListener> listener,DownloadTask task){
		this.owner = owner;
		this.listener = listener;
		this.task = task;
	}
	
	/**
	 * Resolves the task through the owner's getTaskInfo at run time and hands it to the listener's
	 * onTaskDeleted; a RemoteException is printed and dropped.
	 */
	@Override
	public void run() {
		try {
			listener.value.onTaskDeleted(owner.getTaskInfo(task));
		} catch (RemoteException e) {	
			e.printStackTrace();
		}		
	}

}
