/*
 * Runnable that forwards one progress update to one listener. The percent, total and transferred
 * values are captured when TaskDownloadListener queues it, so each listener sees the figures of
 * that moment. A RemoteException is ignored.
 */
package com.selsarix.x.service.litedownloader2;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListener;

class NotifyProgressRunnable implements Runnable {
	final TaskDownloadListener owner;
	final BinderWrapper<LiteDownloadServiceListener> listener;
	final int percent;
	final long total;
	final long downloaded;
	NotifyProgressRunnable(TaskDownloadListener owner, BinderWrapper<LiteDownloadServiceListener> listener, int percent, long total, long downloaded){
		this.owner = owner;
		this.listener = listener;
		this.percent = percent;
		this.total = total;
		this.downloaded = downloaded;
	}
	@Override
	public void run() {
		try{
			listener.value.onProgress(
					owner.task, 
					percent,
					total,
					downloaded);
		}catch(RemoteException e){
		}
	}
}
