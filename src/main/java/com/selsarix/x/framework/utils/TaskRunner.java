package com.selsarix.x.framework.utils;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * execute runs a task on the application's background task pool; post runs it on the UI thread.
 */
public class TaskRunner {

	public static void execute(Runnable runnable) {
		SelsarixApplication.execute(runnable);
	}

	/**
	 * The flag marks frequent notifications (progress, stats); they go to the same pool.
	 */
	public static void execute(Runnable runnable, boolean frequent) {
		SelsarixApplication.execute(runnable);
	}

	public static void post(Runnable runnable) {
		FrameworkHelper.post(runnable);
	}
}
