// Stand-in for the device's package installer, which the host (Robolectric) lacks: the `pm install`
// / `pm uninstall` shell tool (the host's shell, ShadowShellUtils, hands such commands here) and
// the system installer screen that ACTION_VIEW of an APK and ACTION_DELETE of "package:<name>" open
// (attach() puts it on the device). It reads the APK's package info with the host's
// PackageManager, adds or removes the package in Robolectric's package manager (with each
// activity's intent filters, which the package info lacks, as the APK's manifest declares them)
// and sends PACKAGE_ADDED / PACKAGE_REMOVED; a file whose package info can't be read fails with
// INSTALL_FAILED_INVALID_APK. While it works, the screen is the top task, as the package
// installer's activity.
package com.selsarix.x.stubs.installer;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.net.Uri;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class SystemInstaller extends Instrumentation.ActivityMonitor {
	public static final ComponentName SCREEN = new ComponentName("com.android.packageinstaller",
			"com.android.packageinstaller.PackageInstallerActivity");

	/** Puts the installer screen on the device: it opens for the intents the app starts. */
	public static void attach() {
		ActivityThread.currentActivityThread().getInstrumentation().addMonitor(new SystemInstaller());
	}

	@Override
	public Instrumentation.ActivityResult onStartActivity(Intent intent) {
		final Intent shown = intent;
		if (!(Intent.ACTION_DELETE.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())
				&& "application/vnd.android.package-archive".equals(intent.getType()))) {
			return null;
		}
		new Thread("packageinstaller") {
			@Override
			public void run() {
				ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
				task.topActivity = task.baseActivity = SCREEN;
				setTasks(Collections.singletonList(task));
				if (Intent.ACTION_DELETE.equals(shown.getAction())) {
					uninstall(shown.getData().getSchemeSpecificPart());
				} else {
					install(shown.getData().getPath(), false);
				}
				try {
					Thread.sleep(500); // the screen stays up a moment, as for a user's tap
				} catch (InterruptedException e) {
				}
				setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
			}
		}.start();
		return new Instrumentation.ActivityResult(0, null);
	}

	/** Runs a pm command line; returns what pm prints: "Success" or "Failure [reason]". */
	public static String pm(String command) {
		String[] args = command.trim().split("\\s+");
		if (args.length > 2 && args[1].equals("install")) {
			int quote = command.indexOf('\'');
			String path = quote < 0 ? args[args.length - 1]
					: command.substring(quote + 1, command.lastIndexOf('\'')).replace("'\\''", "'");
			return install(path, command.contains(" -s "));
		}
		if (args.length > 2 && args[1].equals("uninstall")) {
			return uninstall(args[2]);
		}
		return "Error: unknown command '" + command + "'";
	}

	static String install(String path, boolean external) {
		Application app = ActivityThread.currentApplication();
		PackageInfo info = app.getPackageManager().getPackageArchiveInfo(path, 0);
		PackageParser.Package parsed;
		try {
			parsed = new PackageParser().parsePackage(new File(path), 0);
		} catch (PackageParser.PackageParserException e) {
			parsed = null;
		}
		if (info == null || info.applicationInfo == null || parsed == null) {
			return "Failure [INSTALL_FAILED_INVALID_APK]";
		}
		info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = path;
		if (external) {
			info.applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
		} else {
			info.applicationInfo.flags &= ~ApplicationInfo.FLAG_EXTERNAL_STORAGE;
		}
		host(app.getPackageManager(), "installPackage", new Class<?>[] {PackageInfo.class}, info);
		for (PackageParser.Activity activity : parsed.activities) {
			host(app.getPackageManager(), "addOrUpdateActivity", new Class<?>[] {ActivityInfo.class}, activity.info);
			for (IntentFilter filter : activity.intents) {
				host(app.getPackageManager(), "addIntentFilterForActivity",
						new Class<?>[] {ComponentName.class, IntentFilter.class}, activity.getComponentName(), filter);
			}
		}
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", info.packageName, null)));
		return "Success";
	}

	static String uninstall(String packageName) {
		Application app = ActivityThread.currentApplication();
		try {
			app.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return "Failure [DELETE_FAILED_INTERNAL_ERROR]";
		}
		host(app.getPackageManager(), "removePackage", new Class<?>[] {String.class}, packageName);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", packageName, null)));
		return "Success";
	}

	static void setTasks(List<ActivityManager.RunningTaskInfo> tasks) {
		host(ActivityThread.currentApplication().getSystemService(ActivityManager.class), "setTasks",
				new Class<?>[] {List.class}, tasks);
	}

	/** Calls a method of the host's (Robolectric's) part of a system service. */
	static void host(Object service, String method, Class<?>[] types, Object... args) {
		try {
			Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class)
					.invoke(null, service);
			shadow.getClass().getMethod(method, types).invoke(shadow, args);
		} catch (Exception e) {
			throw new IllegalStateException("host: " + method, e);
		}
	}
}
