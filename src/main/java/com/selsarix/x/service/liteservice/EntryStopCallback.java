/*
 * Listener that LiteServiceImpl.destroy notifies. It removes itself from the service, unbinds the
 * shared connection and clears connected so that EnableTask may bind again.
 */
package com.selsarix.x.service.liteservice;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.liteservice.aidl.LiteServiceListenerStub;

class EntryStopCallback extends LiteServiceListenerStub {
	final EntryBinder owner;

	EntryStopCallback(EntryBinder owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent() throws RemoteException {
		synchronized (owner) {
			Logger.log("entry", "^^^^^^^willOnStop");
			owner.getLiteService().removeListener(owner.stopCallback);
			LiteServiceConnection.instance.unbind(owner.context);
			owner.connected = false;
		}
	}
}
