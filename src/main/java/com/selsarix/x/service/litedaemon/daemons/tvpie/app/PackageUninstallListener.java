package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$OnUnInstalled;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.ipc.UninstallListenerStub;

/*
 * The package manager's uninstall results, to the phones.
 */
class PackageUninstallListener extends UninstallListenerStub {
	final TvPieAppDaemon owner;

	PackageUninstallListener(TvPieAppDaemon owner) {
		super();
		this.owner = owner;
	}

	private void notifyUninstalled(String pkgname, boolean success, String extra) {
		AppResultBean<AppResultBean$OnUnInstalled> result = new AppResultBean<AppResultBean$OnUnInstalled>();
		result.result = new AppResultBean$OnUnInstalled(pkgname, success, extra);
		owner.notifyToMobile(null, "SKY_COMMAND_APPSTORE_TV_UNINSTALL_ONFINISH", result.toString());
	}

	/**
	 * An app changed (installed, or its uninstall began): the uninstall's outcome comes through
	 * onUninstallFailed.
	 */
	@Override
	public void onUninstalled(AppInfo appInfo) {
	}

	/** The uninstall's outcome: code 0 when the package is gone. */
	@Override
	public void onUninstallFailed(AppInfo appInfo, int errorCode, String message) {
		notifyUninstalled(appInfo == null ? "" : appInfo.pkgName, errorCode == 0, message);
	}
}
