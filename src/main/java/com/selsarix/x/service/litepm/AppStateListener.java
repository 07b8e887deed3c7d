package com.selsarix.x.service.litepm;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

/**
 * Hears each install's start and its result (0 success, -1 failure), as the install tasks report
 * them through PkgManager.
 */
public interface AppStateListener {
	public void notifyInstallStart(String apkPath, AppInfo appInfo, InstallParams params);
	public void notifyInstallResult(String apkPath, AppInfo appInfo, int result, String message, InstallParams params);
}
