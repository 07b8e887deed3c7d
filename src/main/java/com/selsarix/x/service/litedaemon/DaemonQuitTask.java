/*
 * Posted by LiteDaemon.stop onto the daemon's own thread: it runs onDestroy there and then quits
 * the looper, which ends that thread.
 */
package com.selsarix.x.service.litedaemon;

import android.os.Looper;
import android.util.Log;

class DaemonQuitTask implements Runnable {
	final LiteDaemon daemon;
	final Looper looper;
	DaemonQuitTask(LiteDaemon daemon, Looper looper) {
		this.daemon = daemon;
		this.looper = looper;
	}
	
	@Override
	public void run() {
		Log.i("LiteDaemon", "LiteDaemon "+daemon.info.name+" onDestroy!!");
		daemon.onDestroy();
		looper.quit();
	}
}
