/*
 * Runnable that passes one named integer value, captured at construction, to a single client
 * listener on behalf of ClientCallbackDispatcher.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

class NamedValueNotifier implements Runnable{
	final ClientCallbackDispatcher dispatcher;
	final BinderWrapper<LitePlayerListener> listener;
	final String name;
	final int value;
	
	NamedValueNotifier(ClientCallbackDispatcher dispatcher,BinderWrapper<LitePlayerListener> listener,String name,int value){
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.name = name;
		this.value = value;
	}
	@Override
	public void run() {
		try {
			this.listener.value.onNamedValue(this.name,this.value);
		} catch (RemoteException e) {
			// A RemoteException from the listener is printed and swallowed rather than rethrown
			// from run().
			e.printStackTrace();
		}	
	}
}
