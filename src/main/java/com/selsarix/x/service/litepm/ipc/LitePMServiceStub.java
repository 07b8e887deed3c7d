/*
 * Service side of the same Binder protocol: a Binder subclass that a concrete service extends by
 * implementing the ILitePMService methods. Each incoming transaction reaches onTransact, which
 * checks the descriptor and reads arguments from data in the exact order LitePMServiceProxy wrote
 * them. It then calls the abstract method and writes a no-exception header, plus any result, into
 * reply. asInterface is the entry point for clients: given a binder, it returns either the local
 * stub itself or a LitePMServiceProxy wrapping it. Transaction codes 1 to 22 and the descriptor
 * string are shared with the proxy and must change together.
 */
package com.selsarix.x.service.litepm.ipc;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

import java.util.List;

/**
 * Abstract: the subclass supplies the behaviour, and this class supplies only parcel decoding and
 * dispatch.
 */
public abstract class LitePMServiceStub extends Binder implements ILitePMService {
    public LitePMServiceStub() {
        // Registering this object under the descriptor lets queryLocalInterface in asInterface
        // find it when the caller is in the same process, so those calls skip parcels entirely.
        attachInterface(this, "com.selsarix.x.service.litepm.aidl.ILitePMService");
    }

    public static ILitePMService asInterface(IBinder obj) {
        IInterface iinterface;
        // A null binder yields null, so callers must check the result before use.
        if(obj == null) {
            iinterface = null;
        } else {
            iinterface = obj.queryLocalInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
            // A binder from another process, or one attached under this descriptor to an object
            // that is not an ILitePMService, is wrapped in a proxy; only a matching local object
            // is returned directly.
            if(iinterface == null || !(iinterface instanceof ILitePMService)) {
                iinterface = new LitePMServiceProxy(obj);
            } else {
                iinterface = (ILitePMService)iinterface;
            }
        }
        return ((ILitePMService) (iinterface));
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, and that binder is what gets sent when the stub is passed
        // through writeStrongBinder.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case that reads arguments first calls enforceInterface, so a parcel whose token
        // differs from the descriptor is rejected before any argument is read.
        switch(code) {
            case 1: // '\001'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                List list = getAppList();
                reply.writeNoException();
                // writeTypedList writes the element count (-1 for a null list) and then each
                // element; the proxy's createTypedArrayList reverses this.
                reply.writeTypedList(list);
                return true;

            case 2: // '\002'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                AppInfo appinfo = getAppInfo(data.readString());
                reply.writeNoException();
                if(appinfo != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, telling
                    // AppInfo.writeToParcel that the object is being returned; the 1 written just
                    // before is the presence marker the proxy checks.
                    appinfo.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;

            case 20: // '\024'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                cancelAll();
                reply.writeNoException();
                return true;

            case 21:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                int state = getInstallState(data.readString());
                reply.writeNoException();
                reply.writeInt(state);
                return true;

            case 22:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                boolean started = uninstallApp(data.readString());
                reply.writeNoException();
                // The boolean result goes back as 1 or 0 after the exception header, which is what
                // the proxy's readInt() != 0 expects.
                reply.writeInt(started ? 1 : 0);
                return true;

            case 3: // '\003'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                boolean flag = isPackageInstalled(data.readString());
                reply.writeNoException();
                reply.writeInt(flag ? 1 : 0);
                return true;

            case 4: // '\004'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                String s = data.readString();
                InstallParams installparams;
                // This is the presence int written by the proxy: non-zero means an InstallParams
                // follows, and zero means null.
                if(data.readInt() != 0) {
                    installparams = InstallParams.CREATOR.createFromParcel(data);
                } else {
                    installparams = null;
                }
                installPackage(s, installparams);
                reply.writeNoException();
                return true;

            case 5: // '\005'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                String s1 = data.readString();
                boolean flag1;
                // The boolean argument is read before the params presence int, mirroring the
                // proxy's write order; swapping these reads would treat the boolean as the
                // presence flag.
                if(data.readInt() != 0) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                InstallParams installparams1;
                if(data.readInt() != 0) {
                    installparams1 = InstallParams.CREATOR.createFromParcel(data);
                } else {
                    installparams1 = null;
                }
                installPackageSilently(s1, flag1, installparams1);
                reply.writeNoException();
                return true;

            case 6: // '\006'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                String s2 = data.readString();
                boolean flag2;
                if(data.readInt() != 0) {
                    flag2 = true;
                } else {
                    flag2 = false;
                }
                setAppEnabled(s2, flag2);
                reply.writeNoException();
                return true;

            case 7: // '\007'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                int i = getInstallLocation(data.readString());
                reply.writeNoException();
                reply.writeInt(i);
                return true;

            case 8: // '\b'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                // readStrongBinder returns null when the proxy sent a null listener;
                // InstallListenerStub.asInterface turns a non-null binder into a listener the
                // service can call.
                addInstallListener(InstallListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 9: // '\t'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                removeInstallListener(InstallListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 10: // '\n'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                addUninstallListener(UninstallListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 11: // '\013'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                removeUninstallListener(UninstallListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 12: // '\f'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                // SpeedUpListenerStub.asInterface passes null through, so the service may receive
                // a null listener here.
                registerPackageListener(SpeedUpListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 13: // '\r'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                unregisterPackageListener(SpeedUpListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case 14: // '\016'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                // Java evaluates arguments left to right, so the first readString is the package
                // name and the second is the volume, matching the proxy's write order.
                boolean flag3 = moveApp(data.readString(), data.readString(), MoveAppListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(flag3 ? 1 : 0);
                return true;

            case 15: // '\017'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                boolean flag4 = clearCache(data.readString(), ClearCacheListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(flag4 ? 1 : 0);
                return true;

            case 16: // '\020'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                boolean flag5 = hasStorage(data.readInt());
                reply.writeNoException();
                reply.writeInt(flag5 ? 1 : 0);
                return true;

            case 17: // '\021'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                boolean flag6 = isAppRunning(data.readString());
                reply.writeNoException();
                reply.writeInt(flag6 ? 1 : 0);
                return true;

            case 18: // '\022'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                boolean flag7 = isSystemApp(data.readString());
                reply.writeNoException();
                reply.writeInt(flag7 ? 1 : 0);
                return true;

            case 19: // '\023'
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMService");
                ComponentName componentname;
                // ComponentName.CREATOR is used only when the presence int is non-zero; otherwise
                // isComponentEnabled receives null.
                if(data.readInt() != 0) {
                    componentname = ComponentName.CREATOR.createFromParcel(data);
                } else {
                    componentname = null;
                }
                boolean flag8 = isComponentEnabled(componentname);
                reply.writeNoException();
                reply.writeInt(flag8 ? 1 : 0);
                return true;

            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, the code behind
            // IBinder.getInterfaceDescriptor; it is answered with the descriptor and needs no
            // enforceInterface check.
            case 1598968902: 
                reply.writeString("com.selsarix.x.service.litepm.aidl.ILitePMService");
                return true;
        }
        // Any other code goes to Binder.onTransact, which returns false for codes it does not
        // handle, telling the caller the transaction was unknown.
        return super.onTransact(code, data, reply, flags);
    }
}
