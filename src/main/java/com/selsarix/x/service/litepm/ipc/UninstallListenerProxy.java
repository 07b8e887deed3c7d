package com.selsarix.x.service.litepm.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;

/**
 * Caller side of UninstallListener: code 1 is onUninstalled and code 2 is onUninstallFailed
 * (info, then code, then message), in the order UninstallListenerStub reads them.
 */
class UninstallListenerProxy implements UninstallListener {

    private IBinder remote;

    UninstallListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onUninstalled(AppInfo appInfo) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
            InstallListenerProxy.writeParcelable(data, appInfo);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onUninstallFailed(AppInfo appInfo, int errorCode, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
            InstallListenerProxy.writeParcelable(data, appInfo);
            data.writeInt(errorCode);
            data.writeString(packageName);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
