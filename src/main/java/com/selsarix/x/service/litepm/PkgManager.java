package com.selsarix.x.service.litepm;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selsarix.x.framework.utils.CommandResult;
import com.selsarix.x.framework.utils.PMUtils;
import com.selsarix.x.framework.utils.ShellUtils;
import com.selsarix.x.framework.utils.TaskRunner;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.data.MActivityInfo;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The package manager behind PackageManagerService: reads apps and APK files through the system's
 * PackageManager, runs installs and uninstalls as PkgTasks on the task pool, and hands the tasks'
 * events on to the registered listeners (installListener to the AppStateListeners,
 * uninstallListener to the AppEventListeners).
 */
public class PkgManager {

	private static PkgManager instance = null;

	/**
	 * Makes the manager for this context; a later call replaces it.
	 */
	public static synchronized void init(Context context) {
		instance = new PkgManager(context);
		PkgTask.setContext(context);
	}

	public static synchronized PkgManager getInstance() {
		return instance;
	}

	final Context context;
	final InstallEvents installListener = new InstallEvents();
	final UninstallEvents uninstallListener = new UninstallEvents();
	private final List<AppStateListener> stateListeners = new CopyOnWriteArrayList<AppStateListener>();
	private final List<AppEventListener> eventListeners = new CopyOnWriteArrayList<AppEventListener>();
	private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<ProgressListener>();

	private PkgManager(Context context) {
		this.context = context;
	}

	class InstallEvents {
		void onInstallStart(String apkPath, AppInfo info, InstallParams params) {
			for (AppStateListener l : stateListeners)
				l.notifyInstallStart(apkPath, info, params);
		}

		void onInstallResult(String apkPath, AppInfo info, int result, String message, InstallParams params) {
			for (AppStateListener l : stateListeners)
				l.notifyInstallResult(apkPath, info, result, message, params);
		}
	}

	/**
	 * onUninstalled comes as the uninstall starts, onUninstallFailed with its outcome.
	 */
	class UninstallEvents {
		void onUninstalled(AppInfo info) {
			for (AppEventListener l : eventListeners)
				l.notifyAppChanged(info);
		}

		void onUninstallFailed(AppInfo info, int code, String message) {
			for (AppEventListener l : eventListeners)
				l.notifyAppError(info, code, message);
		}
	}

	public void addListener(AppStateListener l) {
		stateListeners.add(l);
	}

	public void addListener(AppEventListener l) {
		eventListeners.add(l);
	}

	public void addListener(ProgressListener l) {
		progressListeners.add(l);
	}

	/**
	 * The package info of an APK file, or null when the file is no readable APK.
	 */
	public AppInfo getApkInfo(String apkPath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		if (info != null && info.applicationInfo != null) {
			info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apkPath;
		}
		return toAppInfo(info);
	}

	/**
	 * An installed app's info, or null when it is not installed.
	 */
	public AppInfo getAppInfo(String packageName) {
		try {
			return toAppInfo(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public List<AppInfo> getAppList() {
		List<AppInfo> list = new ArrayList<AppInfo>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
			list.add(toAppInfo(info));
		}
		return list;
	}

	private AppInfo toAppInfo(PackageInfo pi) {
		if (pi == null || pi.applicationInfo == null)
			return null;
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = pi.applicationInfo;
		AppInfo info = new AppInfo();
		info.appName = String.valueOf(ai.loadLabel(pm));
		info.pkgName = pi.packageName;
		Intent launch = pm.getLaunchIntentForPackage(pi.packageName);
		info.mainActivity = launch == null ? null : launch.getComponent().getClassName();
		info.activityList = new ArrayList<MActivityInfo>();
		for (ActivityInfo a : pi.activities == null ? new ActivityInfo[0] : pi.activities) {
			MActivityInfo m = new MActivityInfo();
			m.name = String.valueOf(a.loadLabel(pm));
			m.className = a.name;
			m.pkg = a.packageName;
			info.activityList.add(m);
		}
		info.versionName = pi.versionName;
		info.versionCode = pi.versionCode;
		info.apkPath = ai.sourceDir;
		info.minSdkVersion = ai.minSdkVersion;
		info.firstInstallTime = pi.firstInstallTime;
		info.size = ai.sourceDir == null ? 0 : new File(ai.sourceDir).length();
		info.isSystemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		info.isSystemUserId = "android.uid.system".equals(pi.sharedUserId);
		return info;
	}

	/**
	 * Installs silently through pm (isService) or through the system installer screen.
	 */
	public void install(String apkPath, boolean isService, InstallParams params) {
		TaskRunner.execute(isService ? new InstallTask(this, apkPath, params)
				: new InstallViaIntent(this, apkPath, params));
	}

	/**
	 * Installs through the system installer screen.
	 */
	public void install(String apkPath, InstallParams params) {
		install(apkPath, false, params);
	}

	/**
	 * Uninstalls through the system uninstall screen when x_install_with_packageinstaller is set,
	 * else through pm; the outcome goes to the uninstall listener.
	 */
	public boolean uninstall(String packageName) {
		TaskRunner.execute(SkyGeneralProperties.getBoolean("x_install_with_packageinstaller")
				? new UninstallViaIntent(this, packageName) : new UninstallTask(this, packageName));
		return true;
	}

	public void stop(String packageName) {
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
	}

	/**
	 * Moves an installed app by installing its APK again, with -s to external storage or -f to
	 * internal; the copied size goes to the progress listeners.
	 */
	public void move(final String packageName, final PMUtils.PackageMoveLocation location, final AppChangeListener cb) {
		TaskRunner.execute(new Runnable() {
			@Override
			public void run() {
				AppInfo info = getAppInfo(packageName);
				boolean moved = false;
				if (info != null && info.apkPath != null) {
					CommandResult result = ShellUtils.execCommand("pm install -r "
							+ (location == PMUtils.PackageMoveLocation.EXTERNAL ? "-s " : "-f ") + "'"
							+ info.apkPath.replace("'", "'\\''") + "'", true, true);
					moved = result.output != null && result.output.contains("Success");
				}
				if (moved) {
					for (ProgressListener l : progressListeners) {
						l.onProgress(100, info.size, info.size);
						l.onBytesCopied(info.size, info.size);
						l.onComplete();
					}
				}
				cb.onMoveFinished(packageName, location, moved);
			}
		});
	}

	/**
	 * Deletes what the package keeps in its cache folder; false when any of it stays.
	 */
	public void clearCache(final String packageName, final AppChangeListener cb) {
		TaskRunner.execute(new Runnable() {
			@Override
			public void run() {
				boolean cleared;
				try {
					cleared = deleteContents(context.createPackageContext(packageName, 0).getCacheDir());
				} catch (PackageManager.NameNotFoundException e) {
					cleared = false;
				}
				cb.onResultReceived(packageName, cleared);
			}
		});
	}

	private static boolean deleteContents(File dir) {
		boolean deleted = true;
		File[] files = dir.listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (f.isDirectory())
				deleted &= deleteContents(f);
			deleted &= f.delete();
		}
		return deleted;
	}

	/**
	 * Kills the background processes of the app whose task has this id; false when no running task
	 * has it.
	 */
	public boolean killTask(int taskId) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(Integer.MAX_VALUE)) {
			if (task.id == taskId && task.baseActivity != null) {
				am.killBackgroundProcesses(task.baseActivity.getPackageName());
				return true;
			}
		}
		return false;
	}

	public boolean isPackageInstalled(String packageName) {
		return getAppInfo(packageName) != null;
	}

	public boolean startApp(ComponentName cn) {
		try {
			context.startActivity(new Intent(Intent.ACTION_MAIN).setComponent(cn)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public void setAppEnabled(String packageName, boolean enabled) {
		context.getPackageManager().setApplicationEnabledSetting(packageName,
				enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
						: PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
	}

	/**
	 * 1 while the package is being installed, 2 once it is installed, else 0.
	 */
	public int getInstallState(String packageName) {
		return PkgTask.isInstalling(packageName) ? 1 : isPackageInstalled(packageName) ? 2 : 0;
	}

	/**
	 * The APK's android:installLocation: 0 auto, 1 internal only, 2 prefer external; an APK that
	 * names none installs internally only (1). -1 when the file can't be read.
	 */
	public int getPreferLocation(String apkPath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		if (info == null)
			return -1;
		return info.installLocation == PackageInfo.INSTALL_LOCATION_UNSPECIFIED
				? PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY : info.installLocation;
	}

	/**
	 * Whether the APK runs as the system user or updates an installed system app.
	 */
	public boolean isSystemApk(String apkPath) {
		AppInfo apk = getApkInfo(apkPath);
		if (apk == null)
			return false;
		AppInfo installed = getAppInfo(apk.pkgName);
		return apk.isSystemUserId || (installed != null && installed.isSystemApp);
	}
}
