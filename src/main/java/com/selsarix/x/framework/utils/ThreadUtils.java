package com.selsarix.x.framework.utils;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * Runs tasks on the application's background task pool.
 */
public class ThreadUtils {

	public static void post(Runnable runnable) {
		SelsarixApplication.execute(runnable);
	}
}
