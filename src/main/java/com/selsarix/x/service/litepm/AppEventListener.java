package com.selsarix.x.service.litepm;

import com.selsarix.x.service.litepm.data.AppInfo;

/**
 * Hears an app change (an uninstall starting, a package added or removed) and an uninstall's
 * outcome (code 0 when the package is gone, -1 when it remains), through PkgManager.
 */
public interface AppEventListener {
	public void notifyAppChanged(AppInfo appInfo);
	public void notifyAppError(AppInfo appInfo, int code, String message);
}
