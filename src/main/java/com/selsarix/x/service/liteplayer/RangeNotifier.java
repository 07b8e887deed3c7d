/*
 * Runnable that delivers one onRange event with its two captured values to a single client
 * listener for ClientCallbackDispatcher.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

class RangeNotifier implements Runnable{
	final ClientCallbackDispatcher dispatcher;
	final BinderWrapper<LitePlayerListener> listener;
	final int first;
	final int second;
	
	RangeNotifier(ClientCallbackDispatcher dispatcher,BinderWrapper<LitePlayerListener> listener,int first,int second){
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.first = first;
		this.second = second;
	}
	@Override
	public void run() {
		try {
			// The boolean the listener returns is discarded; a RemoteException is printed and
			// swallowed.
			listener.value.onRange(first,second);
		} catch (RemoteException e) {
			e.printStackTrace();
		}	
	}
}
