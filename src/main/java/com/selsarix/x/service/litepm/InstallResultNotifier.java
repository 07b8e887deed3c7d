/*
 * Runnable that delivers one install outcome to one IInstallListener through onInstallResult, with
 * the APK path, AppInfo, result code, message and InstallParams fixed at construction. Each
 * listener gets its own instance, and run catches every exception, so a failing listener only
 * prints a stack trace.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.IInstallListener;

class InstallResultNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final AppInfo info;
	final int resultCode;
	final String message;
	final String apkPath;
	final InstallParams params;
	
	InstallResultNotifier(final PackageManagerService _owner, final BinderWrapper _l, final String _apkPath, final AppInfo _info, final int _rc, final String _msg, final InstallParams _params) {
		owner = _owner;
		listener = _l;
		apkPath = _apkPath;
		info = _info;
		resultCode = _rc;
		message = _msg;
		params = _params;
	}
	
	@Override
	public void run() {
		try {
			((IInstallListener) listener.value).onInstallResult(apkPath, info, resultCode, message, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
