/*
 * Handles one package broadcast away from onReceive. An added package has its external daemon
 * started if its metadata names one. A removed package that supplied a daemon has that daemon
 * stopped and its mapping dropped.
 */
package com.selsarix.x.service.litedaemon;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

class PackageEventTask implements Runnable {
	final PackageReceiver receiver;
	final Intent intent;
	
	PackageEventTask(PackageReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}
	
	@Override
	public void run() {
		String action = intent.getAction();
		// The data string has the form package:<name>; skipping "package" plus the colon leaves
		// the name, e.g. "package:com.a.b" becomes "com.a.b".
		String packageName = intent.getDataString().substring("package".length() + 1);
		// 监听包新安装成功
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			try {
				Log.i("LiteDaemon", "PACKAGE_ADDED now try to start ExternalDaemon:" + packageName);
				ApplicationInfo app = receiver.manager.context.getPackageManager()
						.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				receiver.manager.startExternalDaemon(app);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
		}

		// 包卸载
		if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && 
				receiver.manager.packageIds.containsKey(packageName)) {
			// The daemon is looked up before the mapping is removed; if no daemon with that id is
			// running, the mapping is still cleared.
			LiteDaemon daemon = null;
			Log.i("LiteDaemon", "PACKAGE_REMOVED now try to stop ExternalDaemon:" + packageName);
			daemon = receiver.manager.daemons.get(
					receiver.manager.packageIds.get(packageName));
			receiver.manager.packageIds.remove(packageName);
			if (daemon != null) {
				receiver.manager.stopDaemon(daemon.getInfo().id);
			}
		}
	}
}
