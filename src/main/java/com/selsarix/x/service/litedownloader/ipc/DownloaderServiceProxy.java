/*
 * Client-side DownloaderService that forwards every call over an IBinder to the remote stub. Each
 * method obtains a data and a reply Parcel, writes the interface token and the arguments, and runs
 * a transaction that waits for the reply. It then rethrows any exception the remote side reported
 * and reads the result. The codes 1 to 16 and the argument layouts must match
 * DownloaderServiceStub.onTransact exactly; a shifted code would invoke a different remote method.
 * Both parcels are recycled in finally blocks whether the call succeeds or throws.
 */
package com.selsarix.x.service.litedownloader.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litedownloader.data.DownloadTask;

import java.util.List;

class DownloaderServiceProxy implements DownloaderService {
    /**
     * The remote service binder that every transaction goes through; asBinder hands it back so it
     * can be passed on or compared.
     */
    private IBinder remote;

    /**
     * Built by DownloaderServiceStub.asInterface when the binder is not local to this process.
     */
    DownloaderServiceProxy (IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int addTask(DownloadTask task) throws RemoteException {
        // Parcels come from the platform pool and must be recycled once. The finally block does
        // this even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The stub's enforceInterface compares this token with its own descriptor, so the two
            // strings must stay identical.
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            // Nullable parcelable encoding: 1 followed by the task's fields, or a lone 0 for null.
            // The stub reads the same int to decide whether to unparcel.
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Code 1 selects addTask in the stub; flags 0 makes the call block until the reply is
            // filled.
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception the stub recorded in the reply. It must come before readInt
            // because the stub writes the exception header ahead of the result.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int startTask(DownloadTask task) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Code 2 dispatches to startTask on the remote side.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int updateTask(DownloadTask task) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Code 3 dispatches to updateTask on the remote side.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int pauseTask(DownloadTask task) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Code 4 dispatches to pauseTask on the remote side.
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public int removeTask(DownloadTask task) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Code 5 dispatches to removeTask on the remote side.
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getTaskCount() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");


            // Count queries send only the token; code 6 returns the total task count as a single
            // int.
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public int getActiveCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");


            // Code 7 returns the active count in the same way.
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public DownloadTask getTaskInfo(DownloadTask task) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            this.remote.transact(8, data, reply, 0);
            reply.readException();
            // The stub writes a presence int before the task, so 0 yields null here and a nonzero
            // value unparcels a DownloadTask from the reply.
            return reply.readInt() != 0 ? DownloadTask.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public boolean hasTask(String url) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            // The URL is sent as a string, null included, and the stub reads it back with
            // readString.
            data.writeString(url);
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            // Any nonzero int counts as true; the stub writes 1 or 0.
            return reply.readInt()!= 0? true : false;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public DownloadTask findTask(String url) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            data.writeString(url);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            // Uses the same presence-flag decoding as getTaskInfo, with code 10 looking the task
            // up by URL.
            return reply.readInt() != 0 ? DownloadTask.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<DownloadTask> getAllTasks() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");

            this.remote.transact(11, data, reply, 0);
            reply.readException();
            // createTypedArrayList builds a new list from the count the stub wrote. A null list
            // from the service comes back as null rather than as an empty list.
            return reply.createTypedArrayList(DownloadTask.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<DownloadTask> queryTasks(String query) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            // Code 12 sends the query string and decodes the matching tasks in the same way as
            // getAllTasks.
            data.writeString(query);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(DownloadTask.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getServiceVersion() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            this.remote.transact(13, data, reply, 0);
            reply.readException();
            // Null survives the round trip, so the version may be null if the service returned
            // null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerListener(DownloaderServiceListener listener) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            // The listener travels as its binder, and null is written as a null binder. The stub
            // rebuilds a listener from it with DownloaderServiceListenerStub.asInterface.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            this.remote.transact(14, data, reply, 0);
            // No return value is read; readException only surfaces a failure thrown by the remote
            // registerListener.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unregisterListener(DownloaderServiceListener listener) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            // Sends the listener's binder just as registration does, so the stub receives the same
            // binder for the same listener object.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            this.remote.transact(15, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void stopAll() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderService");
            // Code 16 carries only the token, and stopAll returns nothing.
            this.remote.transact(16, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
