/*
 * Callback contract a client implements to receive progress, speed changes and completion;
 * SpeedUpListenerStub delivers the calls.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface SpeedUpListener extends IInterface {
    void onFinished() throws RemoteException;

    void onProgress(int pid, long currentSpace, long maxSpace) throws RemoteException;

    void onSpeedChanged(long currentSpace, long shutdownSpeed) throws RemoteException;
}
