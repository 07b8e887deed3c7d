/*
 * Runnable that calls onSuccess for the owner's task on one listener. TaskDownloadListener posts
 * one per registered callback after a completed download. A RemoteException is dropped, which
 * leaves the other listeners unaffected.
 */
package com.selsarix.x.service.litedownloader2;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListener;

class NotifyCancelRunnable implements Runnable{
    final TaskDownloadListener owner;
    final BinderWrapper<LiteDownloadServiceListener> listener;

    NotifyCancelRunnable(TaskDownloadListener owner,
            BinderWrapper<LiteDownloadServiceListener> listener){
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run(){
        try{
            listener.value.onSuccess(owner.task);
        }catch(RemoteException e){
        }
    }
}
