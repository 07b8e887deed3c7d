/*
 * Runnable that delivers one onPosition event, with the position captured at construction, to a
 * single client listener for ClientCallbackDispatcher.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

class PositionNotifier implements Runnable{
	final ClientCallbackDispatcher dispatcher;
	final BinderWrapper<LitePlayerListener> listener;
	final int position;
	
	PositionNotifier(ClientCallbackDispatcher dispatcher,BinderWrapper<LitePlayerListener> listener,int position){
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.position = position;
	}
	@Override
	public void run() {
		try {
			listener.value.onPosition(position);
		} catch (RemoteException e) {
			// A RemoteException is printed and swallowed, so the failure stays inside this task.
			e.printStackTrace();
		}	
	}
}
