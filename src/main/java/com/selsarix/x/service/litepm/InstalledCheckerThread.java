package com.selsarix.x.service.litepm;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the top task every 100 ms for the system installer screen (an activity of a
 * "...packageinstaller" package) and tells the observers in PkgTask.listeners when it appears and
 * when it goes away. One daemon thread serves all tasks.
 */
class InstalledCheckerThread extends Thread {

	InstalledCheckerThread(PkgTask task, String name) {
		super(name);
		setDaemon(true);
	}

	@Override
	public void run() {
		boolean showing = false;
		while (true) {
			try {
				Thread.sleep(100);
				List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) PkgTask.appContext
						.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
				ComponentName top = tasks.isEmpty() ? null : tasks.get(0).topActivity;
				boolean installer = top != null && top.getPackageName().endsWith("packageinstaller");
				if (installer == showing)
					continue;
				showing = installer;
				List<PackageInstallerObserver> observers;
				synchronized (PkgTask.listeners) {
					observers = new ArrayList<PackageInstallerObserver>(PkgTask.listeners);
				}
				for (PackageInstallerObserver o : observers) {
					if (showing)
						o.onPackageInstallerAppear();
					else
						o.onPackageInstallerDisappear();
				}
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				// The task list changed while it was read: read it again next time.
			}
		}
	}
}
