/*
 * Receiving end of SpeedUpListener callbacks. A subclass implements the three methods, onTransact
 * decodes codes 1 to 3 into those calls, and asInterface returns either the local object or a
 * SpeedUpListenerProxy for a remote binder.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SpeedUpListenerStub extends Binder implements SpeedUpListener {
    public SpeedUpListenerStub() {
        // Attaching under the descriptor lets asInterface hand this object directly to callers in
        // the same process.
        this.attachInterface(this, "com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static SpeedUpListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
        // A remote binder, or a local object of another type under this descriptor, is wrapped in
        // a proxy.
        if ((localInterface == null) || (!(localInterface instanceof SpeedUpListener))) {
            return new SpeedUpListenerProxy(binder);
        }
        return (SpeedUpListener) localInterface;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1598968902:
                reply.writeString("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
                return true;
            case 1:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
                // This relies on left-to-right argument evaluation: the int and then the two longs
                // are read in the order SpeedUpListenerProxy wrote them.
                onProgress(data.readInt(), data.readLong(), data.readLong());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
                onSpeedChanged(data.readLong(), data.readLong());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
                onFinished();
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
