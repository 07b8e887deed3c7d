package com.selsarix.x.service.litepm.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

/**
 * Caller side of IInstallListener: code 1 is onInstallStart and code 2 is onInstallResult, written
 * in the order InstallListenerStub reads them, each parcelable after a 1/0 presence flag.
 */
class InstallListenerProxy implements IInstallListener {

	private IBinder remote;

	InstallListenerProxy(IBinder binder) {
		this.remote = binder;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onInstallStart(String apkPath, AppInfo info, InstallParams params) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
			_data.writeString(apkPath);
			writeParcelable(_data, info);
			writeParcelable(_data, params);
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onInstallResult(String apkPath, AppInfo info, int result, String error, InstallParams params) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
			_data.writeString(apkPath);
			writeParcelable(_data, info);
			_data.writeInt(result);
			_data.writeString(error);
			writeParcelable(_data, params);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	static void writeParcelable(Parcel data, android.os.Parcelable value) {
		if (value != null) {
			data.writeInt(1);
			value.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
	}
}
