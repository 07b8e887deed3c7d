/*
 * Process-wide receiver for connectivity broadcasts. It checks the active network and posts one
 * NetworkNotifyTask per registered listener through SelsarixApplication.post.
 */
package com.selsarix.x.framework.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {	
	
	private static NetworkStateReceiver instance = new NetworkStateReceiver();
    public static synchronized NetworkStateReceiver getInstance() {
        return instance;
    }	

    /**
     * Guarded by its own lock; adding the same listener twice makes it notified twice per
     * broadcast.
     */
    private List<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();
    public void addListener(NetworkStateListener l){
        synchronized (listeners) {
            listeners.add(l);
        }
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("net", "onReceive---------");
		ConnectivityManager connectService = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo internetInfo = connectService.getActiveNetworkInfo();
		// No active network counts as disconnected.
		boolean connected = internetInfo==null?false:internetInfo.isConnected();
        // The lock covers creating and posting the tasks; the listeners themselves are called from
        // those tasks, not from this loop.
        synchronized (listeners) {
		    for (NetworkStateListener l : listeners) {
			    SelsarixApplication.post(new NetworkNotifyTask(
					this, l, connected));
		    }
        }
	}
}
