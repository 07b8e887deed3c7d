/*
 * Looper thread for one daemon. When its looper is ready, it creates the handler that
 * LiteDaemon.post uses and calls onCreate on this thread with the context set beforehand.
 */
package com.selsarix.x.service.litedaemon;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

class DaemonThread extends HandlerThread{
	final LiteDaemon daemon;
	
	DaemonThread(LiteDaemon daemon, String name, int priority) {
		super(name, priority);
		this.daemon = daemon;
	}
	
	@Override
	protected void onLooperPrepared() {
		daemon.handler = new Handler(getLooper());
		Log.i("LiteDaemon", "LiteDaemon "+daemon.info.name+" onCreate!!");
		daemon.onCreate(daemon.context);
	}
}
