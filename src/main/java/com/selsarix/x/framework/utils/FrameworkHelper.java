package com.selsarix.x.framework.utils;

import android.os.Handler;
import android.os.Looper;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * UI-thread posting over the main looper, background posting over the application's task pool.
 */
public class FrameworkHelper {

	/**
	 * Runs the task on the UI thread (dialogs, toasts).
	 */
	public static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void runOnUiThread(Runnable runnable) {
		post(runnable);
	}

	public static void postTask(Runnable runnable) {
		SelsarixApplication.execute(runnable);
	}

	/**
	 * Waits until the application has finished its onCreate. On the UI thread it returns at once,
	 * as onCreate runs there.
	 */
	public static void ensureInit() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			SelsarixApplication.waitForInit();
		}
	}

	public static void prepare() {
		ensureInit();
	}
}
