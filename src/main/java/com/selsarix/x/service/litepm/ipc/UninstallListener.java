/*
 * Callbacks for uninstall results, one for success and one for failure with an error code and
 * string.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;

public interface UninstallListener extends IInterface {
    void onUninstallFailed(AppInfo appInfo, int errorCode, String packageName)
            throws RemoteException;

    void onUninstalled(AppInfo appInfo) throws RemoteException;
}
