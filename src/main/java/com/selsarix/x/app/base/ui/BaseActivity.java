package com.selsarix.x.app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * The apps' activity base. It counts the live activities; when the last one is destroyed it
 * calls release().
 */
public class BaseActivity extends com.selsarix.x.framework.app.BaseActivity {

	private static int activityCount = 0;

	public Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityCount++;
		onSetup();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (--activityCount == 0) {
			release();
		}
	}

	/**
	 * The number of activities created and not yet destroyed.
	 */
	public static int getActivityCount() {
		return activityCount;
	}

	/**
	 * Called once from onCreate, after the window is created.
	 */
	protected void onSetup() {
	}

	/**
	 * Called when the last activity is destroyed, to let go of what the activities shared.
	 */
	protected void release() {
	}

	/**
	 * Starts a task of the activity's start-up off the UI thread, as it may wait for a service.
	 */
	public void runOnUiThreadStart(Runnable runnable) {
		SelsarixApplication.runInBackground(runnable);
	}

	public void runDelayed(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}
}
