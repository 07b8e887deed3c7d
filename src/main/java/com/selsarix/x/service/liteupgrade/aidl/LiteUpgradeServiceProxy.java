/*
 * Client-side ILiteUpgradeService that packs each call into a Parcel and sends it through the
 * remote binder with the matching transaction code from LiteUpgradeServiceStub. Every call writes
 * the interface token first and rethrows any exception the service wrote into the reply. Both
 * parcels are recycled in finally, even when the transaction fails.
 */
package com.selsarix.x.service.liteupgrade.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteUpgradeServiceProxy implements ILiteUpgradeService {
	private IBinder remote = null;
	private static final String DESCRIPTOR = "com.selsarix.x.service.liteupgrade.aidl.ILiteUpgradeService";

	LiteUpgradeServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public UpgradeInfo checkUpgrade(UpgradeParams params)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		UpgradeInfo _result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);

			// A leading int flag of 1 or 0 tells the stub whether a params object follows, so null
			// params survive the round trip; the stub reads the same flag before unpacking.
			if ((params != null)) {
				data.writeInt(1);
				params.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			this.remote.transact(
					LiteUpgradeServiceStub.TRANSACTION_checkUpgrade, data,
					reply, 0);
			reply.readException();
			// The stub writes 0 when checkUpgrade returned null, giving a null result here.
			if ((0 != reply.readInt())) {
				_result = UpgradeInfo.CREATOR.createFromParcel(reply);
			} else {
				_result = null;
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public String exec(String command, UpgradeParams params)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String _result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(command);
			if ((params != null)) {
				data.writeInt(1);
				params.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			this.remote.transact(LiteUpgradeServiceStub.TRANSACTION_exec, data,
					reply, 0);
			reply.readException();
			_result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public void whoAmI() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			this.remote.transact(LiteUpgradeServiceStub.TRANSACTION_whoAmI,
					data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
