/*
 * Base for a background worker that owns one lowest-priority looper thread. start creates the
 * thread, and the ready looper calls onCreate; post queues work there wrapped in SafeRunnable;
 * stop queues onDestroy followed by a looper quit.
 */
package com.selsarix.x.service.litedaemon;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

abstract public class LiteDaemon
{
	private static Thread.UncaughtExceptionHandler uncaughtHandler = new LoggingExceptionHandler();
	private HandlerThread thread = null;
	Handler handler = null;
	LiteDaemon$LiteDaemonInfo info = null;
	public LiteDaemon(LiteDaemon$LiteDaemonInfo info)
	{
		this.info = info;
	}
	public Context context = null;
	
	public final void setContext(Context context)
	{
		this.context = context;
	}
	
	public final synchronized void start() {
		// Repeated start calls do nothing while a thread or handler exists; after stop both are
		// null, so a new thread can be started.
		if (thread != null || handler != null)
			return;	
		thread = new DaemonThread(this, info.name, android.os.Process.THREAD_PRIORITY_LOWEST);
		thread.setUncaughtExceptionHandler(uncaughtHandler);
		thread.start();
	}
	
	public final synchronized void stop() {	
		if (thread == null)
			return;	
		// waits for the looper, so a daemon stopped right after its start still quits
		Looper looper = thread.getLooper();
		if (looper != null) {
			new Handler(looper).post(new SafeRunnable(this, new DaemonQuitTask(this, looper)));
		}
		thread = null;
		handler = null;
	}
	
	public final boolean post(Runnable runnable) {
		// handler is set only once the looper is ready and is cleared by stop, so this call works
		// only within that window.
		return handler.post(new SafeRunnable(this, runnable));
	}
	
	abstract protected void onCreate(Context context);
	
	abstract protected void onDestroy();
	
	public final LiteDaemon$LiteDaemonInfo getInfo() {
		return info;
	}
}
