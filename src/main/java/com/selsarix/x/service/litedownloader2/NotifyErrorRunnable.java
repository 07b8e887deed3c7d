/*
 * Runnable that reports a download error for the owner's task to one listener.
 * TaskDownloadListener builds one per registered callback. A RemoteException is swallowed, so one
 * failing client does not stop the others.
 */
package com.selsarix.x.service.litedownloader2;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListener;
import com.duowan.mobile.netroid.NetroidError;

class NotifyErrorRunnable implements Runnable {
	final TaskDownloadListener owner;
	final NetroidError error;
	final BinderWrapper<LiteDownloadServiceListener> listener;
	NotifyErrorRunnable(TaskDownloadListener owner, NetroidError error, BinderWrapper<LiteDownloadServiceListener> listener){
		this.owner = owner;
		this.error = error;
		this.listener = listener;
	}
							
	@Override
	public void run() {
		try{
			// If there is no error or no network response, it falls back to code -100000 and a
			// fixed message. Otherwise it passes the response's a and c fields.
			if(error != null && error.networkResponse !=null){
				listener.value.onError(
						owner.task,
						error.networkResponse.a,
						error.networkResponse.c);
			}else{
				listener.value.onError(owner.task, -100000, "unknow download error!");
			}
		}catch(RemoteException e){
		}
	}
}
