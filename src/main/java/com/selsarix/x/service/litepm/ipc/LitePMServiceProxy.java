/*
 * Client side of a Binder call protocol for a package-management service. Each method packs its
 * arguments into a Parcel, sends them over the wrapped IBinder with a numbered transaction code,
 * waits for the reply and unpacks the result. LitePMServiceStub.asInterface creates instances when
 * the binder lives in another process. The stub's onTransact reads the same codes on the far side,
 * so the code numbers, the interface descriptor string and the order of every write here must
 * match the reads there. Nullable parcelables travel as a presence int (1 or 0) followed by the
 * object, and booleans travel as ints 1 or 0. The only state is the remote binder, which all
 * methods share and nothing reassigns.
 */
package com.selsarix.x.service.litepm.ipc;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

import java.util.List;

/**
 * Package-private, so callers reach it only through LitePMServiceStub.asInterface, which returns
 * this proxy when queryLocalInterface finds no matching local object.
 */
class LitePMServiceProxy implements ILitePMService {

    LitePMServiceProxy(IBinder iBinder) {
        // asInterface only builds this with a non-null binder, because it returns null for a null
        // argument before reaching the constructor.
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        // Returning the wrapped binder rather than this proxy means that passing the proxy to
        // writeStrongBinder forwards the original remote object.
        return this.remote;
    }

    private IBinder remote;

    @Override
    public List<AppInfo> getAppList() throws RemoteException {
        // Both parcels come from the shared Parcel pool and are returned in the finally block, so
        // they are recycled even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The stub checks this token with enforceInterface, and a different string makes the
            // receiving side throw SecurityException instead of running the method.
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // Flags 0 makes this a synchronous call, so transact blocks until the stub has filled
            // reply.
            remote.transact(1, data, reply, 0);
            // readException must come before any result is read, because the stub writes an
            // exception header first; if that header records an exception it is rethrown here and
            // nothing further is parsed.
            reply.readException();
            // The stub writes the list with writeTypedList, so a null list on the service side
            // arrives here as null and an empty list arrives as an empty ArrayList.
            return reply.createTypedArrayList(AppInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public AppInfo getAppInfo(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // A null package name is written as a null string and reaches the stub's readString as
            // null.
            data.writeString(packageName);
            remote.transact(2, data, reply, 0);
            reply.readException();
            AppInfo _result;
            // The stub writes 1 followed by the AppInfo, or only 0 when the service returned null;
            // reading this flag first keeps the parcel position aligned.
            if (reply.readInt() != 0) {
                _result = AppInfo.CREATOR.createFromParcel(reply);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isPackageInstalled(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            remote.transact(3, data, reply, 0);
            reply.readException();
            // Booleans are sent as ints, so any non-zero value counts as true.
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void installPackage(String packagePath, InstallParams params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packagePath);
            // Nullable parcelable encoding: 1 followed by the object's fields, or 0 alone; the
            // stub reads the same int to decide whether to call InstallParams.CREATOR.
            if (params != null) {
                data.writeInt(1);
                params.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void installPackageSilently(String apkPath, boolean isBootFlash, InstallParams params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(apkPath);
            // The boolean goes before the params presence flag, matching the stub's read order for
            // code 5: string, boolean int, presence int, then InstallParams.
            data.writeInt(isBootFlash ? 1 : 0);
            if (params != null) {
                data.writeInt(1);
                params.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setAppEnabled(String packageName, boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            // Written after the package name because the stub's case 6 reads the string first and
            // the int second.
            data.writeInt(enabled ? 1 : 0);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getInstallLocation(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            remote.transact(7, data, reply, 0);
            reply.readException();
            // The int is passed through unchanged; the service implementation defines what it
            // means.
            int _result = reply.readInt();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addInstallListener(IInstallListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // A null listener is sent as a null binder. Sending listener.asBinder() lets the
            // service see the same binder object for the same listener on both add and remove
            // calls; the stub rebuilds a listener from it with InstallListenerStub.asInterface.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void removeInstallListener(IInstallListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // Uses the same encoding as code 8, so a remove call sends the same binder that was
            // added for this listener.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addUninstallListener(UninstallListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void removeUninstallListener(UninstallListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerPackageListener(SpeedUpListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // The stub converts this binder with SpeedUpListenerStub.asInterface, which yields
            // null for a null binder, the local SpeedUpListener when the service shares this
            // process, or else a SpeedUpListenerProxy.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unregisterPackageListener(SpeedUpListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean moveApp(String packageName, String toVolume, IMoveAppListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            data.writeString(toVolume);
            // Three values go in fixed order: package name, target volume string, then listener
            // binder; the stub's case 14 reads them in that order as moveApp arguments.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(14, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean clearCache(String packageName, IClearCacheListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(15, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean hasStorage(int location) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // location is the only argument and goes as a raw int; the stub reads it with readInt
            // and passes it to hasStorage unchanged.
            data.writeInt(location);
            remote.transact(16, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isAppRunning(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            remote.transact(17, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isSystemApp(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            remote.transact(18, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isComponentEnabled(ComponentName component) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // ComponentName is itself Parcelable, so it uses the same presence-int scheme as
            // InstallParams, and a null component reaches the service as null.
            if (component != null) {
                data.writeInt(1);
                component.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(19, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 20; the stub's switch lists it out of numeric order.
     */
    @Override
    public void cancelAll() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // Nothing is sent beyond the token, and only the exception header is read back.
            remote.transact(20, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getInstallState(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            remote.transact(21, data, reply, 0);
            reply.readException();
            // The stub's case 21 writes exactly one int after the exception header, so it is
            // returned directly.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean uninstallApp(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMService");
            data.writeString(packageName);
            remote.transact(22, data, reply, 0);
            reply.readException();
            // Non-zero means true, matching the stub's case 22, which writes 1 or 0.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
