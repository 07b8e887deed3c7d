/*
 * Sends SpeedUpListener callbacks to a listener in another process as one synchronous transaction
 * per call, using codes 1 to 3 under the speed-up listener descriptor. SpeedUpListenerStub decodes
 * the same codes and argument order on the receiving side.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SpeedUpListenerProxy implements SpeedUpListener {
    @Override // android.os.IInterface
    public IBinder asBinder() {
        // Returns the wrapped binder, so sending this proxy onward forwards the original listener
        // binder.
        return this.remote;
    }

    SpeedUpListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    private IBinder remote;

    @Override
    public void onProgress(int progress, long total, long used) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
            // Arguments are positional, one int and then two longs, and the stub reads them back
            // as onProgress's first, second and third parameters whatever they are named here.
            data.writeInt(progress);
            data.writeLong(total);
            data.writeLong(used);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onSpeedChanged(long total, long used) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
            // Two longs in this order; the stub's case 2 reads them back in the same order.
            data.writeLong(total);
            data.writeLong(used);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onFinished() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMSpeedUpListener");
            remote.transact(3, data, reply, 0);
            // readException rethrows any exception recorded in the reply header, so the caller
            // sees it as an exception.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
