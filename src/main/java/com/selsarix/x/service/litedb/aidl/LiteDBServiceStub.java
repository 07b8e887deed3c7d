/*
 * Server side of the same Binder interface: a concrete subclass supplies the seven database
 * methods, and onTransact decodes each incoming Parcel, calls the matching method and writes the
 * result back. asInterface is the entry point for clients: given a binder from the same process it
 * returns the local object itself, and otherwise it wraps the binder in LiteDBServiceProxy. Each
 * numbered case reads in the exact order the proxy writes, and writes the no-exception header
 * before any result.
 */
package com.selsarix.x.service.litedb.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class LiteDBServiceStub extends Binder implements ILiteDBService{
	private static final String DESCRIPTOR = "com.selsarix.x.service.litedb.aidl.ILiteDBService";
	public LiteDBServiceStub()
	{
		// Registers this object under the descriptor, so queryLocalInterface finds it and
		// in-process callers skip marshalling.
		this.attachInterface(this, DESCRIPTOR);
	}
	
	/**
	 * Cast an IBinder object into an com.selsarix.x.service.litedb.aidl.ILiteDBService inter-
	 * face, generating a proxy if needed.
	 */
	public static ILiteDBService asInterface(IBinder obj)
	{
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// A local interface only counts when it actually implements ILiteDBService; any other
		// object registered under the same descriptor falls through to a proxy.
		if (((iin != null) && (iin instanceof ILiteDBService))) {
			return ((ILiteDBService) iin);
		}
		return new LiteDBServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code)
        {
            // Answers the framework's descriptor query; no token check is made for this code.
            case IBinder.INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case 1: //createTable
            {
                // Throws SecurityException if the caller's token differs from DESCRIPTOR, before
                // any argument is read.
                data.enforceInterface(DESCRIPTOR);
                String table = data.readString();
                String columnsJson = data.readString();
                int version = data.readInt();
                boolean b = this.createTable(table, columnsJson, version);
                reply.writeNoException();
                // Booleans go back as 1 or 0, and the proxy treats any non-zero value as true.
                reply.writeInt(b?1:0);
                return true;
            }
            case 2: //dropTable
            {
                data.enforceInterface(DESCRIPTOR);
                String table = data.readString();
                boolean b = this.dropTable(table);
                reply.writeNoException();
                reply.writeInt(b?1:0);
                return true;
            }
            case 3: //insertRow
            {
            	data.enforceInterface(DESCRIPTOR);
            	String table = data.readString();
            	String values = data.readString();
            	boolean b = this.insertRow(table, values);
            	reply.writeNoException();
            	reply.writeInt(b?1:0);
            	return true;
            }
            case 4: //deleteRows
            {
            	data.enforceInterface(DESCRIPTOR);
            	String table = data.readString();
            	String exp = data.readString();
            	// Null when the proxy sent a null list, so implementations receive null rather
            	// than an empty list.
            	List<String> args = data.createStringArrayList();
            	boolean b = this.deleteRows(table, exp, args);
            	reply.writeNoException();
            	reply.writeInt(b?1:0);
            	return true;
            }
            case 5: //updateRows
            {
            	data.enforceInterface(DESCRIPTOR);
            	String table = data.readString();
            	String values = data.readString();
            	String exp = data.readString();
            	List<String> args = data.createStringArrayList();
            	boolean b = this.updateRows(table, values, exp, args);
            	reply.writeNoException();
            	reply.writeInt(b?1:0);
            	return true;
            }
            case 6: //selectRows
            {
            	data.enforceInterface(DESCRIPTOR);
            	String table = data.readString();
            	List<String> columns = data.createStringArrayList();
            	String exp = data.readString();
            	List<String> args = data.createStringArrayList();
            	String groupby = data.readString();
            	String having = data.readString();
            	String orderby = data.readString();
            	// Both list arguments may be null here for the same reason, and a null result is
            	// written as a null list.
            	List<String> result = this.selectRows(table, columns, exp, args, groupby, having, orderby);
            	reply.writeNoException();
            	reply.writeStringList(result);
            	return true;
            }
            case 7: //clearAll
            {
            	data.enforceInterface(DESCRIPTOR);
            	// Nothing follows the status header, which matches the proxy reading no result for
            	// this code.
            	this.clearAll();
            	reply.writeNoException();
                return true;
            }
        }
        // Codes not handled above go to Binder's default handling, which returns false for codes
        // it does not know.
        return super.onTransact(code, data, reply, flags);
	}

}
