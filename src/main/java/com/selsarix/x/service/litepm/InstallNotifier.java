/*
 * Runnable that announces the start of one install to one IInstallListener. It passes the APK
 * path, AppInfo and InstallParams captured when PackageManagerService received the start event.
 * Exceptions from the call are printed and swallowed inside run.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.IInstallListener;

class InstallNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final AppInfo info;
	final String apkPath;
	final InstallParams params;
	
	InstallNotifier(final PackageManagerService _owner, final BinderWrapper _l, final String _apkPath, final AppInfo _info, final InstallParams _params) {
		owner = _owner;
		listener = _l;
		apkPath = _apkPath;
		info = _info;
		params = _params;
	}
	
	@Override
	public void run() {
		try {
			((IInstallListener) listener.value).onInstallStart(apkPath, info, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
