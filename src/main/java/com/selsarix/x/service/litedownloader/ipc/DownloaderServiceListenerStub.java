/*
 * Receives listener callbacks over Binder and dispatches them to the abstract
 * DownloaderServiceListener methods that a subclass implements. The constructor registers this
 * object under the descriptor string, so asInterface in the same process returns it directly
 * instead of a proxy. onTransact maps transaction codes 1 to 8 onto the eight callbacks. It reads
 * each argument as a presence int followed by the parcelable, and acknowledges each call with an
 * empty no-exception reply. The sender must use the same descriptor, codes and argument order.
 */
package com.selsarix.x.service.litedownloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;

public abstract class DownloaderServiceListenerStub extends Binder implements DownloaderServiceListener {

    public DownloaderServiceListenerStub() {
        // attachInterface makes queryLocalInterface with this exact descriptor return this object,
        // and enforceInterface checks callers against the same string, so both depend on it
        // staying unchanged.
        this.attachInterface(this, "com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
    }

    /**
     * Returns null for a null binder and the local object itself when the binder lives in this
     * process. Any other binder is wrapped in a new DownloaderListenerProxy, so each call for a
     * remote binder builds a fresh wrapper.
     */
    public static DownloaderServiceListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            return (iin != null && iin instanceof DownloaderServiceListener) ? (DownloaderServiceListener) iin : new DownloaderListenerProxy(obj);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes follow the listener method order: 1 added, 2 started, 3 paused, 4 completed, 5
        // deleted, 6 stopped, 7 progress, 8 error.
        switch (code) {
            case 1:
                // enforceInterface checks the token the sender wrote and throws if it does not
                // match this descriptor.
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask addedTask = null;
                // A zero int means the sender passed null and no task bytes follow; any nonzero
                // value means a DownloadTask is parcelled next.
                if (data.readInt() != 0) {
                    addedTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                this.onTaskAdded(addedTask);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask startedTask = null;
                if (data.readInt() != 0) {
                    startedTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                this.onTaskStarted(startedTask);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask pausedTask = null;
                if (data.readInt() != 0) {
                    pausedTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                this.onTaskPaused(pausedTask);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask completedTask = null;
                if (data.readInt() != 0) {
                    completedTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                this.onTaskCompleted(completedTask);
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask deletedTask = null;
                if (data.readInt() != 0) {
                    deletedTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                this.onTaskDeleted(deletedTask);
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask stoppedTask = null;
                if (data.readInt() != 0) {
                    stoppedTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                this.onTaskStopped(stoppedTask);
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask progressTask = null;
                if (data.readInt() != 0) {
                    progressTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                // The progress info is read after the task, so the sender must write the task, or
                // its null marker, first.
                ProcessInfo progress = null;
                if (data.readInt() != 0) {
                    progress = ProcessInfo.CREATOR.createFromParcel(data);
                }

                this.onTaskProgress(progressTask, progress);
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                DownloadTask errorTask = null;
                if (data.readInt() != 0) {
                    errorTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                // Same layout as the progress case: task first, then the error, each behind its
                // own presence flag.
                DownloadError error = null;
                if (data.readInt() != 0) {
                    error = DownloadError.CREATOR.createFromParcel(data) ;
                }

                this.onTaskError(errorTask, error);
                reply.writeNoException();
                return true;
            // Answers with the descriptor without enforcing a token, which lets a caller ask which
            // interface this binder implements.
            case 1598968902:
                reply.writeString("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
                return true;
        }
        // Codes not handled above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
