/*
 * Receives install results from the package-manager service for HallActivity and posts toasts to
 * the activity's UI thread; onInstallStart does nothing.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

class InstallCallback extends
		com.selsarix.x.service.litepm.ipc.InstallListenerStub {

	InstallCallback(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInstallStart(String s, AppInfo appinfo, InstallParams params) {

	}

	@Override
	public void onInstallResult(String packageName, AppInfo appinfo, int code,
			String reason, InstallParams params) {
		if (code == 0) {
			activity.runOnUiThread(new InstallSuccessToast(this));

		}

		// Posted for every result while in the foreground; InstallFailToast shows nothing for code
		// 0, so a success gets no failure toast.
		if (SelsarixApplication.isForeground()) {
			activity.runOnUiThread(new InstallFailToast(this, code, reason));
		}
	}

	final HallActivity activity;
}
