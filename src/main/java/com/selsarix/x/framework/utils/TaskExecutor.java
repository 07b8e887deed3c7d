package com.selsarix.x.framework.utils;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * Runs tasks on the application's background task pool.
 */
public class TaskExecutor {

	public static void execute(Runnable runnable) {
		SelsarixApplication.execute(runnable);
	}
}
