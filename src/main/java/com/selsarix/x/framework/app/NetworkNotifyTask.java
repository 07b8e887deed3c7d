/*
 * One deferred delivery of the connected or disconnected state to a single NetworkStateListener.
 */
package com.selsarix.x.framework.app;

class NetworkNotifyTask implements Runnable {

	final NetworkStateReceiver receiver;
	final NetworkStateListener listener;
	final boolean connected;

	NetworkNotifyTask(NetworkStateReceiver receiver, NetworkStateListener listener,
			boolean connected) {
		this.receiver = receiver;
		this.listener = listener;
		this.connected = connected;
	}

	@Override
	public void run() {
		// Any exception from the listener stops here, so it cannot escape into the thread running
		// the task.
		try {
			listener.onNetworkChanged(connected);
		} catch (Exception e) {
			// listener failures are ignored
		}
	}

}
