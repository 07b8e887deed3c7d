/*
 * Binder callbacks the install tasks send: onInstallStart when an install begins, and
 * onInstallResult with 0 for success or -1 for failure plus an error text.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

public interface IInstallListener extends IInterface{
	public void onInstallStart(String apkPath,AppInfo info, InstallParams params) throws RemoteException;
	public void onInstallResult(String apkPath, AppInfo info, int result, String error, InstallParams params)throws RemoteException;

}
