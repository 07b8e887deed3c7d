package com.selsarix.x.framework.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obbetia.logsdk.report.EventReporter;
import com.obbetia.logsdk.report.LogReporter;
import com.obbetia.plugin.parser.jni.PluginManager;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.ServiceProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application base: the process-wide context, the background task pool, the screen scaling
 * of the 1920-wide design, and the wiring of the runtime receivers and services in onCreate.
 */
public class SelsarixApplication extends Application {

	/** The design width that sizes in code are given for. */
	static final int DESIGN_WIDTH = 1920;

	static final Thread.UncaughtExceptionHandler exceptionHandler = new CrashLogger();

	private static final ExecutorService pool = Executors.newCachedThreadPool(new TaskThreadFactory());

	private static SelsarixApplication instance = null;
	private static final WebServiceManager webServices = new WebServiceManager();
	private static CountDownLatch initLatch = new CountDownLatch(1);

	/**
	 * A version's numbers; only major is read.
	 */
	public static class Version {
		public int major = 0;

		Version(String name) {
			String digits = name == null ? "" : name.replaceAll("^\\D*(\\d*).*$", "$1");
			major = digits.length() == 0 ? 0 : Integer.parseInt(digits);
		}
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		registerReceiver(NetworkStateReceiver.getInstance(), new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packageFilter.addDataScheme("package");
		registerReceiver(PackageChangeReceiver.getInstance(), packageFilter);
		registerReceiver(new LiteServiceReceiver(this), new IntentFilter(
				"selsarix.liteservice.action.ON_CREATE"), Context.RECEIVER_EXPORTED);
		LogReporter.init(this, getPackageName(), getVersionName(), getChannel(), Build.BRAND,
				Build.MANUFACTURER, Build.MODEL);
		EventReporter.init(this);
		LogReporter.reportAppStart();
		ServiceProvider.initialize(this);
		webServices.init();
		PluginManager.setContext(this);
		post(new PluginUpdateTask());
		initLatch.countDown();
	}

	public static Context getContext() {
		return instance;
	}

	/**
	 * The web services (the app store client among them) that onCreate starts.
	 */
	public static WebServiceManager getWebService() {
		return webServices;
	}

	public static WebServiceManager getWebServices() {
		return getWebService();
	}

	public static WebServiceManager getServices() {
		return getWebService();
	}

	public static WebServiceManager getInstance() {
		return getWebService();
	}

	/**
	 * Blocks until onCreate has finished its wiring. Not for the UI thread before onCreate.
	 */
	public static void waitForInit() {
		try {
			initLatch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs the task on the background task pool.
	 */
	public static void post(Runnable runnable) {
		pool.execute(runnable);
	}

	public static void execute(Runnable runnable) {
		post(runnable);
	}

	public static void runInBackground(Runnable runnable) {
		post(runnable);
	}

	/**
	 * A size of the 1920-wide design in pixels of this screen's width.
	 */
	public static int scaleSize(int size) {
		return Math.round(size * (float) getContext().getResources().getDisplayMetrics().widthPixels
				/ DESIGN_WIDTH);
	}

	public static int scaledSize(int size) {
		return scaleSize(size);
	}

	public static int scale(int size) {
		return scaleSize(size);
	}

	public static int getScaledSize(int size) {
		return scaleSize(size);
	}

	public static int scaleValue(int size) {
		return scaleSize(size);
	}

	/**
	 * A text size of the design, scaled to this screen and given in sp (TextView.setTextSize).
	 */
	public static int scaleTextSize(int size) {
		return Math.round(scaleSize(size)
				/ getContext().getResources().getDisplayMetrics().scaledDensity);
	}

	public static int getScaledTextSize(int size) {
		return scaleTextSize(size);
	}

	public static int scaledTextSize(int size) {
		return scaleTextSize(size);
	}

	public static int getColorRes(int id) {
		return getContext().getResources().getColor(id);
	}

	public static int getDimenRes(int id) {
		return getContext().getResources().getDimensionPixelSize(id);
	}

	/**
	 * The distribution channel: meta-data "CHANNEL", or "" without it.
	 */
	public static String getChannel() {
		Object channel = MetaDataUtil.getMetaData(getContext(), getContext().getPackageName(),
				"CHANNEL");
		return channel == null ? "" : channel.toString();
	}

	/**
	 * The device the web services are told about: its model.
	 */
	public static String getTvInfo() {
		return Build.MODEL;
	}

	public static String getMac() {
		WifiManager wifi = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * Who asks the package manager service to install: this package.
	 */
	public static String getCaller() {
		return getContext().getPackageName();
	}

	public static String getVersionName() {
		try {
			return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * This framework's version: the app's version name.
	 */
	public static Version getVersion() {
		return new Version(getVersionName());
	}

	public static Version getVersionInfo() {
		return getVersion();
	}

	public static boolean isSelsarixTv() {
		return "selsarix".equalsIgnoreCase(Build.BRAND);
	}

	/**
	 * True while the app's process is the foreground one.
	 */
	public static boolean isForeground() {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(info);
		return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	public static void addNetworkStateListener(NetworkStateListener listener) {
		NetworkStateReceiver.getInstance().addListener(listener);
	}

	/**
	 * The listener hears the application's configuration and memory events.
	 */
	public static void addListener(ComponentCallbacks listener) {
		instance.registerComponentCallbacks(listener);
	}
}
