/*
 * Base for package tasks, holding state shared by all of them in static fields: the application
 * context, one background checker thread, a list of package names being installed and a list of
 * installer observers. Each list is guarded by locking the list itself.
 */
package com.selsarix.x.service.litepm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class PkgTask implements Runnable {

	static Context appContext = null;
	private static  Thread checkerThread = null;

	/**
	 * 设置当前应用程序的上下文
	 */
	public static void setContext(Context context) {
		appContext = context;
	}

	public PkgTask() {
		// Only the first PkgTask constructed starts the checker thread, and that first task is the
		// one handed to it. Later tasks share the same thread.
		if (checkerThread == null) {  //创建安装检测线程
			checkerThread = new InstalledCheckerThread(this, "installedChecker");
			checkerThread.start();
		}
	}

	public synchronized static void addRunningPackage(String packageName) {
		synchronized (installingPackages) {
			// Duplicates are skipped, so a name appears at most once and a single
			// removeRunningPackage call clears it.
			if (!installingPackages.contains(packageName))
				installingPackages.add(packageName);   //将包加入队列
		}
	}

	public synchronized static void removeRunningPackage(String packageName) {
		synchronized (installingPackages) {
			installingPackages.remove(packageName);//将包从队列中删除
		}
	}

	public synchronized static boolean isInstalling(String packageName) {
		synchronized (installingPackages) {
			return installingPackages.contains(packageName);//返回是否有这个包的布尔值
		}
	}


	static List<PackageInstallerObserver> listeners = new ArrayList<PackageInstallerObserver>();
	private static List<String> installingPackages = new ArrayList<String>();

	protected static void addObserver(PackageInstallerObserver l) {
		synchronized (listeners) {
			listeners.add(l); //将监听器加入到队列
		}
	}

	protected static void removeObserver(PackageInstallerObserver l) {
		synchronized (listeners) {
			listeners.remove(l);//将监听器从队列中删除
		}
	}
}
