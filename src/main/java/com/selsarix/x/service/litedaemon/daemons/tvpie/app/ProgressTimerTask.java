/*
 * Timer tick: while progress results are cached, it queues a ProgressNotifyTask on the worker
 * executor; when none are cached, it cancels and clears the listener's timer.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final AppDownloadListener outer;
	ProgressTimerTask(AppDownloadListener outer) {
		super();
		this.outer = outer;
	}
	
	@Override
	public void run() {
		synchronized (outer.owner) {
			if (outer.resultCache.size() > 0) {
				outer.owner.runOnWorker(new ProgressNotifyTask(this));
			}
			else {
				outer.timer.cancel();
				outer.timer = null;
			}
		}
	}
}
