package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$OnInstalled;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$OnInstallstart;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;

/*
 * The package manager's install start and result, to the phones.
 */
class PackageInstallListener extends InstallListenerStub {
	final TvPieAppDaemon owner;

	PackageInstallListener(TvPieAppDaemon owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onInstallStart(String apkPath, AppInfo info, InstallParams params) {
		AppResultBean<AppResultBean$OnInstallstart> result = new AppResultBean<AppResultBean$OnInstallstart>();
		result.result = new AppResultBean$OnInstallstart(apkPath, info == null ? "" : info.pkgName);
		owner.notifyToMobile(null, "SKY_COMMAND_APPSTORE_TV_INSTALL_ONSTART", result.toString());
	}

	@Override
	public void onInstallResult(String apkPath, AppInfo info, int result, String error, InstallParams params) {
		AppResultBean<AppResultBean$OnInstalled> bean = new AppResultBean<AppResultBean$OnInstalled>();
		bean.result = new AppResultBean$OnInstalled(apkPath, info == null ? "" : info.pkgName, result == 0,
				error, info == null ? "" : info.appName);
		owner.notifyToMobile(null, "SKY_COMMAND_APPSTORE_TV_INSTALL_ONFINISH", bean.toString());
	}
}
