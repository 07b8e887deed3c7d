/*
 * Client side of a Binder interface: each method packs its arguments into a Parcel headed by the
 * interface token, sends it to the remote object under a fixed transaction code from 1 to 7, and
 * unpacks the reply. The argument order and codes here must match what
 * LiteDBServiceStub.onTransact reads, or the far side reads the wrong values. Boolean results
 * travel as an int, where any non-zero value means true. Methods whose interface signature
 * declares no RemoteException still pass it on, unchecked, through sneakyThrow, so callers see the
 * original exception.
 */
package com.selsarix.x.service.litedb.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class LiteDBServiceProxy implements ILiteDBService {
	/**
	 * Remote object handed in at construction; every call goes through its transact.
	 */
	private IBinder binder = null;
	/**
	 * Must equal the stub's descriptor, because enforceInterface on the far side rejects a call
	 * whose token differs.
	 */
	private static final String DESCRIPTOR = "com.selsarix.x.service.litedb.aidl.ILiteDBService";

	LiteDBServiceProxy(IBinder obj) {
		binder = obj;
	}

	public IBinder asBinder() {
		return binder;
	}

	@Override
	public boolean createTable(String table, String columnsJson, int version) {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(table);
			_data.writeString(columnsJson);
			_data.writeInt(version);
			// Flags 0 make this a blocking call that waits for the reply.
			binder.transact(1, _data, _reply, 0);
			// Consumes the status header that the stub writes with writeNoException, and rethrows
			// any exception the service reported; skipping it would make readInt return that
			// header instead of the result.
			_reply.readException();
			int i = _reply.readInt();
			ret = i!=0;
		} catch (RemoteException e) {
			// The throw statement only satisfies the compiler; sneakyThrow itself throws the
			// RemoteException and never returns.
			throw sneakyThrow(e);
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	@Override
	public boolean dropTable(String table) throws RemoteException {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(table);
			binder.transact(2, _data, _reply, 0);
			_reply.readException();
			int i = _reply.readInt();
			ret = i!=0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	@Override
	public boolean insertRow(String table, String columnsAndValues) {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(table);
			_data.writeString(columnsAndValues);
			binder.transact(3, _data, _reply, 0);
			_reply.readException();
			int i = _reply.readInt();
			ret = i!=0;
		} catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	@Override
	public boolean deleteRows(String table, String clause,
			List<String> selectedValue) {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(table);
			_data.writeString(clause);
			// writeStringList also accepts null, which arrives at the stub as a null list.
			_data.writeStringList(selectedValue);
			binder.transact(4, _data, _reply, 0);
			_reply.readException();
			int i = _reply.readInt();
			ret = i!=0;
		} catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	@Override
	public boolean updateRows(String table, String columnsAndValues,
			String clause, List<String> selectedValue) {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(table);
			_data.writeString(columnsAndValues);
			_data.writeString(clause);
			_data.writeStringList(selectedValue);
			binder.transact(5, _data, _reply, 0);
			_reply.readException();
			int i = _reply.readInt();
			ret = i!=0;
		} catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	@Override
	public List<String> selectRows(String table, List<String> columns,
			String clause, List<String> selectedValue, String groupby,
			String having, String orderby) throws RemoteException {
		List<String> ret = null;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(table);
			_data.writeStringList(columns);
			_data.writeString(clause);
			_data.writeStringList(selectedValue);
			_data.writeString(groupby);
			_data.writeString(having);
			_data.writeString(orderby);
			binder.transact(6, _data, _reply, 0);
			_reply.readException();
            // Yields null when the service answered with a null list, so callers of this proxy may
            // get null rather than an empty list.
            ret = _reply.createStringArrayList();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	@Override
	public void clearAll() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// No result follows the status header for this code.
			binder.transact(7, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
