/*
 * Runnable that hands one captured AppInfo to one uninstall listener's onUninstalled. Any
 * exception, including a failed remote call, is printed and swallowed inside run instead of
 * escaping to the thread that runs the task.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.ipc.UninstallListener;

class AppInfoNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final AppInfo info;
	
	AppInfoNotifier(final PackageManagerService _owner, final BinderWrapper _l, final AppInfo _info) {
		owner = _owner;
		listener = _l;
		info = _info;
	}
	
	@Override
	public void run() {
		try {
			((UninstallListener) listener.value).onUninstalled(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
