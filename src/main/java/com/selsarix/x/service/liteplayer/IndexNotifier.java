/*
 * Runnable that delivers one onIndex event, with the index captured at construction, to a single
 * client listener for ClientCallbackDispatcher.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

class IndexNotifier implements Runnable{
	final ClientCallbackDispatcher dispatcher;
	final BinderWrapper<LitePlayerListener> listener;
	final int index;
	
	IndexNotifier(ClientCallbackDispatcher dispatcher,BinderWrapper<LitePlayerListener> listener,int index){
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.index = index;
	}
	@Override
	public void run() {
		try {
			listener.value.onIndex(index);
		} catch (RemoteException e) {
			// A RemoteException is printed and swallowed, so the failure stays inside this task.
			e.printStackTrace();
		}	
	}
}
