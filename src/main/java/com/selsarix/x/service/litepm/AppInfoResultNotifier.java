/*
 * Runnable that reports one failed operation on an app to one uninstall listener, passing the
 * captured AppInfo, code and message to onUninstallFailed. The listener is held in a raw
 * BinderWrapper, so its value is cast here. Exceptions are printed and swallowed inside run.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.ipc.UninstallListener;

class AppInfoResultNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final AppInfo info;
	final int code;
	final String message;
	
	AppInfoResultNotifier(final PackageManagerService _owner, final BinderWrapper _l, final AppInfo _info, final int _code, final String _msg) {
		owner = _owner;
		listener = _l;
		info = _info;
		code = _code;
		message = _msg;
	}
	
	@Override
	public void run() {
		try {
			((UninstallListener) listener.value).onUninstallFailed(info, code, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
