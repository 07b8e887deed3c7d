package com.selsarix.x.service.litedownloader2.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Built by LiteDownloadServiceListenerStub.asInterface when queryLocalInterface finds no object in
 * this process.
 */
class LiteDownloadServiceListenerProxy implements LiteDownloadServiceListener{
	private IBinder remote;
	LiteDownloadServiceListenerProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public void onWaiting(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The token lets the receiving enforceInterface reject parcels meant for another
			// interface.
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			// A leading 1 or 0 flag marks whether a task follows, so a null task arrives on the
			// other side as null.
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			// Flag 0 makes this a two-way call that waits for the reply; readException then
			// rethrows any exception the remote side reported.
			this.remote.transact(1, data, reply, 0);
			reply.readException();
		}
		finally {
			// Both parcels come from a pool and are returned here whether the call succeeds or
			// throws.
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public void onDownloading(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			
			this.remote.transact(2, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public void onPause(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			
			this.remote.transact(3, data, reply, 0);
			reply.readException();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
		
	}

	@Override
	public void onProgress(DownloadTask task, int percent, long size,
			long downloadSize) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			// Written after the task in the order the stub reads them: percent, total size,
			// downloaded size.
			data.writeInt(percent);
			data.writeLong(size);
			data.writeLong(downloadSize);
			this.remote.transact(4, data, reply, 0);
			reply.readException();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
		
	}

	@Override
	public void onSuccess(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			this.remote.transact(5, data, reply, 0);
			reply.readException();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
		
	}

	@Override
	public void onError(DownloadTask task, int error, String message)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloadServiceListener");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			data.writeInt(error);
			// The error code goes before the message because the stub reads the int first, then
			// the string.
			data.writeString(message);
			this.remote.transact(6, data, reply, 0);
			reply.readException();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
		
	}

}
