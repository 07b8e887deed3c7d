/*
 * Receiving side of install callbacks. Subclasses implement onInstallStart and onInstallResult,
 * and onTransact decodes transaction 1 into the first and transaction 2 into the second.
 * asInterface returns the local object in-process and otherwise an InstallListenerProxy wrapping
 * the binder. The read order in each case must match what the sending side writes, or later fields
 * decode from the wrong bytes.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

public abstract class InstallListenerStub extends Binder implements IInstallListener {
	public InstallListenerStub() {
		// Registers under the descriptor so queryLocalInterface can return this object to
		// in-process callers.
		this.attachInterface(this, "com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
	}

	public static IInstallListener asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
		if (iin != null && iin instanceof IInstallListener) {
			return (IInstallListener) iin;
		}
		return new InstallListenerProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
			return true;
		}
		case 1: {
			data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
			String apkPath = data.readString();
			// A nullable parcelable is sent as an int marker followed by its body; a marker of 0
			// means null and no body follows.
			AppInfo info = data.readInt() != 0 ? AppInfo.CREATOR.createFromParcel(data) : null;
			InstallParams params = data.readInt()!=0 ? InstallParams.CREATOR.createFromParcel(data) : null;
			this.onInstallStart(apkPath, info, params);
			reply.writeNoException();
			return true;
		}
		// Field order is path, marked AppInfo, result code, error text, then marked InstallParams.
		case 2: {
			data.enforceInterface("com.selsarix.x.service.litepm.aidl.ILitePMInstallListener");
			String apkPath = data.readString();
			AppInfo info = data.readInt() != 0 ? AppInfo.CREATOR.createFromParcel(data) : null;
			int result = data.readInt();
			String error = data.readString();
			InstallParams params = data.readInt()!=0 ? InstallParams.CREATOR.createFromParcel(data) : null;
			this.onInstallResult(apkPath, info, result, error, params);
			reply.writeNoException();
			return true;
		}
		default:
			break;
		}
		// Codes other than 1, 2 and INTERFACE_TRANSACTION get Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
