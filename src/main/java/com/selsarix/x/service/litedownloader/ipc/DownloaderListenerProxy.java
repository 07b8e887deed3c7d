/*
 * Marshals each listener callback into a Parcel and sends it across a Binder to the remote
 * listener, using one transaction code per callback, from 1 for added through 8 for error. Every
 * method follows the same order: obtain data and reply parcels, write the interface token, write
 * each argument as a presence flag followed by its contents, transact synchronously, then rethrow
 * any exception the remote side wrote into the reply. Both parcels are recycled in finally, so
 * they go back to the pool even when the call fails.
 */
package com.selsarix.x.service.litedownloader.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;

// Binder proxy that forwards listener callbacks to the remote side.
class DownloaderListenerProxy implements DownloaderServiceListener{
	private IBinder remote;
	
	/**
	 * The binder given here is the one asBinder returns, so callers compare or link against the
	 * remote object itself.
	 */
	DownloaderListenerProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onTaskAdded(DownloadTask task) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The token must match the descriptor that the receiving stub enforces, or the stub
			// rejects the call.
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                // A 1 tells the reader that a task follows; a 0 stands for null, and nothing more
                // is written for that argument.
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // Code 1 selects onTaskAdded on the receiving stub; flag 0 makes the call block until
            // the reply arrives.
            remote.transact(1, data, reply, 0);
            // Any exception the remote listener reported in its reply is rethrown here in this
            // process.
            reply.readException();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onTaskStarted(DownloadTask task) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // Code 2 selects onTaskStarted; the rest matches onTaskAdded.
            remote.transact(2, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onTaskPaused(DownloadTask task) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // Code 3 selects onTaskPaused on the remote side.
            remote.transact(3, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onTaskCompleted(DownloadTask task) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // Code 4 selects onTaskCompleted on the remote side.
            remote.transact(4, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onTaskDeleted(DownloadTask task) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // Code 5 selects onTaskDeleted on the remote side.
            remote.transact(5, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onTaskStopped(DownloadTask task) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // Code 6 selects onTaskStopped on the remote side.
            remote.transact(6, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onTaskProgress(DownloadTask task, ProcessInfo info) throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The progress info gets its own presence flag after the task's, so the reader must
            // read the two in this same order.
            if (info != null) {
            	data.writeInt(1);
            	info.writeToParcel(data, 0);
            } else {
            	data.writeInt(0);
            }
            // Code 7 selects onTaskProgress; with both arguments present, the parcel holds the
            // token, 1, the task, 1 and the info.
            remote.transact(7, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}		
	}

	@Override
	public void onTaskError(DownloadTask task, DownloadError error)
			throws RemoteException {
		Parcel data  = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader.aidl.IDownloaderServiceListener");
            if (task != null) {
                data.writeInt(1);
                task.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The error follows the task with its own flag, so a null error still leaves a
            // readable 0 in the parcel.
            if (error != null) {
            	data.writeInt(1);
            	error.writeToParcel(data, 0);
            } else {
            	data.writeInt(0);
            }
            
            // Code 8 selects onTaskError on the remote side.
            remote.transact(8, data, reply, 0);
            reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}
