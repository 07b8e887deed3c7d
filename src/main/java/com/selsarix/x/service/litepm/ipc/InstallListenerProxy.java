package com.selsarix.x.service.litepm.ipc;
import android.os.IBinder;
class InstallListenerProxy implements IInstallListener {
	InstallListenerProxy(IBinder b) {}
	public IBinder asBinder() { return null; }
	public void onInstallStart(String a, com.selsarix.x.service.litepm.data.AppInfo i, com.selsarix.x.service.litepm.data.InstallParams p) {}
	public void onInstallResult(String a, com.selsarix.x.service.litepm.data.AppInfo i, int r, String e, com.selsarix.x.service.litepm.data.InstallParams p) {}
}
