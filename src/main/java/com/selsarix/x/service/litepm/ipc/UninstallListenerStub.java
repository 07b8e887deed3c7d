/*
 * Receiving end of UninstallListener callbacks. onTransact decodes code 1 into onUninstalled and
 * code 2 into onUninstallFailed. asInterface returns the local object for a same-process binder,
 * or an UninstallListenerProxy otherwise, and a subclass supplies both callbacks.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;

public abstract class UninstallListenerStub extends Binder implements UninstallListener {
    public UninstallListenerStub() {
        this.attachInterface(this, "com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static UninstallListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
        if (localInterface == null || !(localInterface instanceof UninstallListener)) {
            return new UninstallListenerProxy(iBinder);
        }
        return (UninstallListener) localInterface;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared by both cases; each case assigns it before use, so no value carries over between
        // transactions.
        AppInfo _arg0;
        switch (code) {
            case 1598968902:
                reply.writeString("com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
                return true;
            case 1:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
                // The AppInfo may be null: a zero presence int skips AppInfo.CREATOR and passes
                // null to the callback.
                if (data.readInt() != 0) {
                    _arg0 = AppInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                onUninstalled(_arg0);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMUninstallListener");
                if (data.readInt() != 0) {
                    _arg0 = AppInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                // After the optional AppInfo come the error code int and then the string, read
                // left to right as the second and third arguments.
                onUninstallFailed(_arg0, data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
