/*
 * Receives whether the active network is connected after each connectivity broadcast.
 */
package com.selsarix.x.framework.app;

public interface NetworkStateListener {
	void onNetworkChanged(boolean connected);
}
