/*
 * Runs a task and prints any Exception it throws, so a failing task does not end the daemon's
 * looper thread.
 */
package com.selsarix.x.service.litedaemon;

class SafeRunnable implements Runnable{
	final LiteDaemon daemon;
	final Runnable task;
	SafeRunnable(LiteDaemon daemon, Runnable task) {
		this.daemon = daemon;
		this.task = task;
	}
	
	@Override
	public void run() {
		try {
			task.run();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
