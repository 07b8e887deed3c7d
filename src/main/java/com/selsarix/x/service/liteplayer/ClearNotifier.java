/*
 * Runnable that delivers one onClear event to a single client listener; ClientCallbackDispatcher
 * creates one per registered listener.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

class ClearNotifier implements Runnable{
	final ClientCallbackDispatcher dispatcher;
	final BinderWrapper<LitePlayerListener> listener;
	
	ClearNotifier(ClientCallbackDispatcher dispatcher,BinderWrapper<LitePlayerListener> listener){
		this.dispatcher = dispatcher;
		this.listener = listener;
	}
	@Override
	public void run() {
		try {
			listener.value.onClear();
		} catch (RemoteException e) {
			// A RemoteException from that listener is printed and swallowed, so it never leaves
			// run().
			e.printStackTrace();
		}	
	}
}
