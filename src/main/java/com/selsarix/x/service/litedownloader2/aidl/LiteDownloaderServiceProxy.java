package com.selsarix.x.service.litedownloader2.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class LiteDownloaderServiceProxy implements LiteDownloaderService {
	private IBinder remote;
	LiteDownloaderServiceProxy(IBinder remote){
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public String getSaveDir() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			this.remote.transact(1, data, reply, 0);
			// readException must come before the result because the stub writes the no-exception
			// marker first; if the remote method threw, this rethrows and the string is never
			// read.
			reply.readException();
			return reply.readString();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public List<DownloadTask> getTasks() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			this.remote.transact(2, data, reply, 0);
			reply.readException();
			// Pairs with writeTypedList in the stub and rebuilds each element through
			// DownloadTask.CREATOR.
			return reply.createTypedArrayList(DownloadTask.CREATOR);
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int getStatus(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			// Same 1/0 presence flag as the listener proxy; the stub turns 0 into a null task.
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			
			this.remote.transact(3, data, reply, 0);
			reply.readException();
			// The int is whatever the remote getStatus returned; nothing here maps or checks it.
			return reply.readInt();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
	}

	@Override
	public int start(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			
			this.remote.transact(4, data, reply, 0);
			reply.readException();
			return reply.readInt();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
	}

	@Override
	public int pause(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			this.remote.transact(5, data, reply, 0);
			reply.readException();
			return reply.readInt();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
	}

	@Override
	public int cancel(DownloadTask task) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			if(task != null){
				data.writeInt(1);
				task.writeToParcel(data, 0);
			}
			else{
				data.writeInt(0);
			}
			this.remote.transact(6, data, reply, 0);
			reply.readException();
			return reply.readInt();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
	}

	@Override
	public void addListener(LiteDownloadServiceListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			
			// Only the listener's binder is sent; for a LiteDownloadServiceListenerStub that is
			// the stub itself, and the service side wraps it in a proxy whose calls come back to
			// this process. A null listener is sent as a null binder.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			this.remote.transact(7, data, reply, 0);
			reply.readException();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
		
	}

	@Override
	public void removeListener(LiteDownloadServiceListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.selsarix.x.service.litedownloader2.aidl.ILiteDownloaderService");
			// The remote side builds a fresh proxy for this binder, so it is not the same object
			// it got from addListener; only its asBinder() matches.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			this.remote.transact(8, data, reply, 0);
			reply.readException();
		}
			finally {
				reply.recycle();
				data.recycle();
			}
		
	}

}
