/*
 * Service-side binder base. onTransact unpacks each incoming call by its transaction code, invokes
 * the matching abstract method on the subclass and writes the result into the reply. asInterface
 * returns the local object itself when the binder is in the same process and wraps it in a
 * LiteUpgradeServiceProxy otherwise.
 */
package com.selsarix.x.service.liteupgrade.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class LiteUpgradeServiceStub extends Binder implements ILiteUpgradeService {

	private static final String DESCRIPTOR = "com.selsarix.x.service.liteupgrade.aidl.ILiteUpgradeService";

	/**
	 * These codes and the field order in each case must match LiteUpgradeServiceProxy exactly, or
	 * each side misreads the other's parcels.
	 */
	static final int TRANSACTION_checkUpgrade = 1;
	static final int TRANSACTION_exec = 2;
	static final int TRANSACTION_whoAmI = 3;

	public LiteUpgradeServiceStub() {
		// Registering the descriptor lets queryLocalInterface in asInterface find this object for
		// same-process callers.
		this.attachInterface(this, DESCRIPTOR);
	}

	public static ILiteUpgradeService asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof ILiteUpgradeService))) {
			return ((ILiteUpgradeService) iin);
		}
		return new LiteUpgradeServiceProxy(obj);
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
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_checkUpgrade: {
			data.enforceInterface(DESCRIPTOR);
			UpgradeParams _arg0;
			if ((0 != data.readInt())) {
				_arg0 = UpgradeParams.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			UpgradeInfo _result = this.checkUpgrade(_arg0);
			reply.writeNoException();
			if ((_result != null)) {
				reply.writeInt(1);
				_result.writeToParcel(reply,
						Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_exec: {
			data.enforceInterface(DESCRIPTOR);
			String command = data.readString();
			UpgradeParams params;
			if ((0 != data.readInt())) {
				params = UpgradeParams.CREATOR.createFromParcel(data);
			} else {
				params = null;
			}
			String _result = this.exec(command, params);
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case TRANSACTION_whoAmI: {
			data.enforceInterface(DESCRIPTOR);
			this.whoAmI();
			reply.writeNoException();
			return true;
		}
		}
		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
