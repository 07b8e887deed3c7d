/*
 * Server-side base for the downloader service: a subclass implements the DownloaderService
 * methods, and this class decodes incoming Binder transactions and calls them. onTransact checks
 * the interface token, reads arguments in the layout DownloaderServiceProxy writes, and invokes
 * the matching method. It then writes a no-exception header followed by the result. asInterface
 * gives clients either this object directly, when in the same process, or a DownloaderServiceProxy
 * over the binder.
 */
package com.selsarix.x.service.litedownloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litedownloader.data.DownloadTask;

import java.util.List;

public abstract class DownloaderServiceStub extends Binder implements DownloaderService {
    public DownloaderServiceStub() {
        // Registering this descriptor is what lets queryLocalInterface in asInterface find this
        // object and skip the proxy.
        this.attachInterface(this, "com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
    }

    /**
     * Returns null for a null binder. A binder owned by this process yields the stub itself, so
     * calls run without parcelling. Any other binder is wrapped in a new DownloaderServiceProxy.
     */
    public static DownloaderService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iinterface = binder.queryLocalInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            return (iinterface != null && iinterface instanceof DownloaderService) ? (DownloaderService) iinterface
                    : new DownloaderServiceProxy(binder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16 follow the method order of DownloaderService and must match the codes
        // DownloaderServiceProxy sends.
        switch (code) {
            case 1:
                // enforceInterface throws when the caller's token differs, so a transaction
                // carrying another interface's token never reaches the task methods.
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask task0 = null;
                if (data.readInt() != 0) {
                    task0 = DownloadTask.CREATOR.createFromParcel(data);
                }

                int addResult = this.addTask(task0);
                // The no-exception header is written only after addTask returns. If addTask
                // throws, the exception propagates out of onTransact and no result int is written
                // here.
                reply.writeNoException();
                reply.writeInt(addResult);
                return true;
            case 2:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask task1 = null;
                if (data.readInt() != 0) {
                    task1 = DownloadTask.CREATOR.createFromParcel(data);
                }

                int startResult = this.startTask(task1);
                reply.writeNoException();
                reply.writeInt(startResult);
                return true;
            case 3:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask updateTask = null;
                if (data.readInt() != 0) {
                    updateTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                int updateResult = this.updateTask(updateTask);
                reply.writeNoException();
                reply.writeInt(updateResult);
                return true;

            case 4:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask pauseTask = null;
                if (data.readInt() != 0) {
                    pauseTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                int pauseResult = this.pauseTask(pauseTask);
                reply.writeNoException();
                reply.writeInt(pauseResult);
                return true;
                case 5:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask removeTask = null;
                if (data.readInt() != 0) {
                    removeTask = DownloadTask.CREATOR.createFromParcel(data);
                }

                int removeResult = this.removeTask(removeTask);
                reply.writeNoException();
                reply.writeInt(removeResult);
                return true;
            case 6:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                // Codes 6 and 7 carry nothing beyond the token, so nothing is read after
                // enforceInterface.
                int taskCount =this.getTaskCount();
                reply.writeNoException();
                reply.writeInt(taskCount);
                return true;
            case 7:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                int activeCount = this.getActiveCount();
                reply.writeNoException();
                reply.writeInt(activeCount);
                return true;
            case 8:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask queryTask = null;
                if (data.readInt() != 0) {
                    queryTask = DownloadTask.CREATOR.createFromParcel(data);
                }
                DownloadTask taskInfo = this.getTaskInfo(queryTask);
                reply.writeNoException();
                // A null result is sent as a lone 0; otherwise the reply holds 1 and then the
                // task, matching the proxy's presence check.
                if (taskInfo != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, telling DownloadTask it
                    // is being written as a return value.
                    taskInfo.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            case 9:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                // The URL is read straight from the parcel with no presence flag, and the boolean
                // goes back as 1 or 0.
                boolean found =hasTask(data.readString());
                reply.writeNoException();
                reply.writeInt(found?1:0);
                return true;
            case 10:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                DownloadTask foundTask = this.findTask(data.readString());
                reply.writeNoException();
                if (foundTask != null) {
                    reply.writeInt(1);
                    foundTask.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 11:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                List<DownloadTask> getAllTasks = this.getAllTasks();
                reply.writeNoException();
                // writeTypedList writes the size and then each task. A null list is written as -1
                // and reaches the proxy as null.
                reply.writeTypedList(getAllTasks);
                return true;
            case 12:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                List<DownloadTask> queryTasks = this.queryTasks(data.readString());
                reply.writeNoException();
                reply.writeTypedList(queryTasks);
                return true;
            case 13:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                String serviceVersion = this.getServiceVersion();
                reply.writeNoException();
                reply.writeString(serviceVersion);
                return true;
            case 14:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                // For a listener in another process, asInterface builds a new wrapper on each
                // call. The objects handed to registerListener and unregisterListener for the same
                // client are therefore distinct instances around the same binder.
                this.registerListener(DownloaderServiceListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                this.unregisterListener(DownloaderServiceListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                this.stopAll();
                reply.writeNoException();
                return true;
            // Answers with the descriptor without a token check, so callers can learn which
            // interface this binder implements.
            case 1598968902:
                reply.writeString("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
                return true;

        }
        // Codes not listed here fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
