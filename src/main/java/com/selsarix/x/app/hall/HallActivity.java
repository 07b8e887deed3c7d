/*
 * Hosts the hall screen. It binds the downloader and install listeners while the static created
 * flag is unset, and it shows or hides a spinner and a message by posting tasks to the UI thread.
 * It also tracks usage time: start, end and app_during are stored as longs in SharedPreferences
 * under appKey-prefixed keys. UsageTimerTask refreshes end each second, and stopTracking reports
 * the previous session from these values before startTracking begins another.
 */
package com.selsarix.x.app.hall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selsarix.x.app.hall.view.widget.progress.CircleProgressView2;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListenerStub;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderService;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;
import com.selsarix.x.uipackage.ThemeActivity;
import com.obbetia.logsdk.report.LogReporter;

import java.util.Timer;

public class HallActivity extends ThemeActivity {
	/**
	 * Set by recordAppStart and cleared in onResume; while it is true, UsageTimerTask adds to
	 * app_during.
	 */
	public static boolean appStarting = false;
	/**
	 * Static, so binding happens once across activity instances until release clears it.
	 */
	private static boolean created = false;
	CircleProgressView2 loadingView = null;
	TextView messageView = null;
	protected SharedPreferences prefs = null;
	protected static String appKey = "";
	protected Timer usageTimer = new Timer();
	/**
	 * Milliseconds of launched-app time; reloaded from prefs in onPause and raised by
	 * UsageTimerTask.
	 */
	long appDuring = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefs = getSharedPreferences("config", 0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		if (!created) {
			created = true;
			runOnUiThreadStart(new BindDownloaderOnCreate(this));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (!created) {
			created = true;
			runOnUiThreadStart(new BindDownloaderOnNewIntent(this));
		}
		super.onNewIntent(intent);
	}

	public void showLoadingView() {
		runOnUiThread(new ShowLoadingViewTask(this));

	}

	public void hideLoadingView() {
		runOnUiThread(new HideLoadingViewTask(this));

	}

	public void showText(String text) {
		runOnUiThread(new ShowTextTask(this, text));

	}

	public void hideText() {
		runOnUiThread(new HideTextTask(this));

	}

	ViewGroup getContentView() {
		return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content))
				.getChildAt(0);
	}

	@Override
	protected void release() {
		// Reset before unbinding, so a later onCreate or onNewIntent binds again.
		created = false;
		SelsarixApplication.runInBackground(new UnbindDownloaderTask(this));
		super.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		appDuring = prefs.getLong(this.prefixKey("app_during"), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		appStarting = false;
	}

	public void startTracking() {
		stopTracking();
		long start = System.currentTimeMillis();
		if (start > 0) {
			LogReporter.reportStart(appKey, start);
			Logger.log("hall_log", "commint start " + appKey + " time start "
					+ start);
			saveTime(prefixKey("start"), start);

			UsageTimerTask task = new UsageTimerTask(this);
			// stopTracking leaves usageTimer null, and a cancelled Timer cannot schedule again, so
			// a fresh Timer is created here.
			if (usageTimer == null)
				usageTimer = new Timer();
			usageTimer.schedule(task, 1000, 1000);
		}
	}

	protected void stopTracking() {
		if (usageTimer != null)
			usageTimer.cancel();
		// end is non-zero only if a timer tick ran since the last flush, so a session under one
		// second is not reported.
		long end = prefs.getLong(prefixKey("end"), 0);
		if (end > 0) {
			long start = prefs.getLong(prefixKey("start"), 0);
			long during = prefs.getLong(prefixKey("app_during"), 0);

			// Launched-app time is excluded from the report: start 10000, end 70000 and during
			// 20000 report 40000 ms. If the result is not positive, nothing is reported, but end
			// and app_during are still cleared.
			if (start > 0 && during >= 0 && end - start - during > 0) {
				LogReporter.reportStop(appKey, start, end, (int) (end - start - during));
				Logger.log("hall_log", "commint stop " + appKey + " time start "
						+ start + " end " + end + " during " + during);
			}
			saveTime(prefixKey("end"), 0);
			saveTime(prefixKey("app_during"), 0);
		}
		usageTimer = null;
	}

	protected void cancelTimer() {
		if (usageTimer != null)
			usageTimer.cancel();
	}

	public static void recordAppStart(String packageName) {
		appStarting = true;
		String title = MetaDataUtil.getAppName(packageName);
		Logger.log("hall_log", "commit startapp title " + title + " pkg "
				+ packageName);
		LogReporter.reportAppLaunch(appKey, title, packageName,
				System.currentTimeMillis());
	}

	/**
	 * commit writes synchronously; UsageTimerTask calls this every second from the Timer thread.
	 */
	void saveTime(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	protected String prefixKey(String suffix) {
		return appKey + "_" + suffix;
	}

	{
		// Both callbacks are created per activity instance, so the same objects are later passed
		// to removeInstallListener and removeListener.
		downloaderService = null;
		installCallback = new InstallCallback(this);
		downloadCallback = new DownloadCallback(this);
	}

	LiteDownloaderService downloaderService;
	final InstallListenerStub installCallback;
	final LiteDownloadServiceListenerStub downloadCallback;
}
