/*
 * Client side of a Binder interface: each ConnectorService method packs its arguments into a fresh
 * request Parcel, calls transact on the IBinder given at construction with a fixed numeric code,
 * and unpacks the reply. Every request starts with the same interface token, and every reply is
 * checked with readException before any return value is read, so a failure reported by the remote
 * side surfaces here as an exception. Booleans travel as ints, nullable ComponentName values are
 * prefixed with a 1 or 0 flag, and handlers travel as their binder objects. The only state is the
 * remote binder, which is assigned once in the constructor and never changed.
 */
package com.selsarix.x.service.liteccconnector.aidl;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Holds no lock and no cache: each call is a separate blocking round trip, and concurrent calls on
 * one instance share only the remote binder.
 */
class LiteCCConnectorServiceProxy implements ConnectorService {
    /**
     * The binder that every transact call goes to; asBinder hands back this same object, so
     * callers get the underlying binder rather than this wrapper.
     */
    private IBinder remote;

    /**
     * There is no null check, so a null remote is only noticed at the first call, as a
     * NullPointerException from transact.
     */
    LiteCCConnectorServiceProxy(IBinder remote) {
    	this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
    
    @Override
	public void registerHandler(ConnectorHandler handler)
			throws RemoteException {
        // Parcels come from a shared pool. Both are returned in the finally block even when
        // transact or readException throws, and neither may be touched after recycle.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // Written first in every request so the receiving side can check it against its own
            // interface descriptor before it reads any argument.
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // A null handler is sent as a null binder instead of failing here; otherwise the
            // handler's binder is passed, giving the remote side a reference to it.
            data.writeStrongBinder(handler != null ? handler.asBinder() : null);
            // Code 1 here, 2 in unregisterHandler, and so on up to 34 in openDeviceInfo. Each number is the
            // only thing that selects the remote method. Flags 0 makes the call blocking, which is
            // why the reply parcel can be read right after.
            remote.transact(1, data, reply, 0);
            // Reads the status header at the start of the reply and rethrows an exception reported
            // by the remote method; a void call has nothing else to read.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}



	@Override
	public void unregisterHandler(ConnectorHandler handler)
			throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Same encoding as registerHandler; code 2 is the only difference in the request.
            data.writeStrongBinder(handler != null ? handler.asBinder() : null);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
		
	}

	@Override
	public String getDeviceName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Declared outside try so that the value read inside it survives the finally block that
        // recycles the reply.
        String _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(3, data, reply, 0);
            reply.readException();
            // Read after readException because the reply holds the status header before the
            // result; this is null if the remote wrote a null string.
            _result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public String getToken() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Same shape as getDeviceName, with code 4 in place of 3.
            remote.transact(4, data, reply, 0);
            reply.readException();
            _result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public ComponentName getComponentName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        ComponentName _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(5, data, reply, 0);
            reply.readException();
            // Reads the presence flag written before the Parcelable: 0 means null, and any other
            // value means a ComponentName follows and is rebuilt through its CREATOR.
            if (0 != reply.readInt())
            	_result = ComponentName.CREATOR.createFromParcel(reply);
            else
            	_result = null;
        } finally {
            reply.recycle();
            data.recycle();
        }
		
		return _result;
	}

	@Override
	public void sendData(String event, byte[] data) throws RemoteException {
        // Named data1 because the byte-array parameter already uses the name data.
        Parcel data1 = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data1.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            data1.writeString(event);
            // writeByteArray records the length first, -1 for null, so a null array arrives on the
            // other side as null instead of failing here.
            data1.writeByteArray(data);
            // Same arguments in the same order as sendRequest; the two differ only in code 6
            // versus 7 and in whether anything follows the status in the reply.
            remote.transact(6, data1, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data1.recycle();
        }
	}

	@Override
	public byte[] sendRequest(String event, byte[] data) throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        byte[] _result;

        try {
            data1.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            data1.writeString(event);
            data1.writeByteArray(data);
            remote.transact(7, data1, reply, 0);
            reply.readException();
            // createByteArray returns a new array sized from the length stored in the reply, or
            // null when the remote wrote a null array.
            _result = reply.createByteArray();
        } finally {
            reply.recycle();
            data1.recycle();
        }


		return _result;
	}



	@Override
	public boolean hasFeature(String feature) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
			// The only argument; the reply is then decoded as a single boolean.
			data.writeString(feature);
            remote.transact(8, data, reply, 0);
            reply.readException();
            // Booleans come back as ints: 0 is false and every other value is true.
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public String getProperty(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
			// A null name is written as a null string rather than rejected here.
			data.writeString(name);
            remote.transact(9, data, reply, 0);
            reply.readException();
            _result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public boolean isAllowed(String event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	        // Same one-string request as hasFeature, but code 10 selects a different remote
	        // method.
	        data.writeString(event);
            remote.transact(10, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean connect(ComponentName compName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
	        // Mirrors the flag read in getComponentName: 1 followed by the ComponentName's fields,
	        // or a lone 0 for null, so the remote side knows whether to rebuild an object.
	        if (null != compName) {
	        	data.writeInt(1);
	        	// Flags 0 asks for a plain write with no return-value options.
	        	compName.writeToParcel(data, 0);
	        } else {
	        	data.writeInt(0);
	        }
            remote.transact(11, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	/**
	 * isPaused through isReady share one shape: no arguments, codes 12 to 19 in turn, and a
	 * boolean decoded from a single int.
	 */
	@Override
	public boolean isPaused() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Code 12; for example, a reply int of 1 after the status makes this method return
            // true.
            remote.transact(12, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean isLocked() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(13, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean isEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(14, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean isBusy() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(15, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean isOnline() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Code 16; a reply int of 0 makes isOnline return false.
            remote.transact(16, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public boolean isActive() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(17, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public boolean isRunning() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Code 18, one below isReady's 19.
            remote.transact(18, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean isReady() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(19, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public boolean setOption(String name, String val, boolean autoConnect)
			throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            data.writeString(name);
            data.writeString(val);
            // Booleans are sent as 1 or 0, the same encoding the replies use.
            data.writeInt(autoConnect ? 1 : 0);
            // The arguments must stay in this order, name, val, then the flag, because a parcel is
            // read back sequentially with no field names.
            remote.transact(20, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public boolean isSecure() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Code 24 here, while getHost, getCurrentUser and isStable use 22, 23 and 21; the
            // code, not the method's position in this class, selects the remote method.
            remote.transact(24, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public String getHost() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(22, data, reply, 0);
            reply.readException();
            // Like the other string getters, returns null if the remote wrote a null string.
            _result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

		return _result;
	}

	@Override
	public String getCurrentUser() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            remote.transact(23, data, reply, 0);
            reply.readException();
            _result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public boolean isStable() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Code 21, the first number after setOption's 20.
            remote.transact(21, data, reply, 0);
            reply.readException();
            _result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }


		return _result;
	}

	@Override
	public void reset() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // Code 25 takes no arguments and returns only the status header.
            remote.transact(25, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
		
	}

	@Override
	public void send(String serializedSession) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // The session is sent as a single string with no further encoding here.
            data.writeString(serializedSession);
            remote.transact(26, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void playVideo(String name, String url, boolean waitForReply) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            data.writeString(name);
            data.writeString(url);
            // waitForReply is only passed along as 1 or 0; the transact call itself blocks either
            // way because its flags are 0.
            data.writeInt(waitForReply ? 1 : 0);
            remote.transact(27, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	/**
	 * Codes 28 to 34 take no arguments and return nothing.
	 */
	private void open(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.selsarix.x.service.liteccconnector.aidl.ILiteCCConnectorService");
            // The code is sent exactly as given; what it means is decided on the receiving side,
            // and readException surfaces any error reported there.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void openSystemUpgrade() throws RemoteException {
		// Code 28; the remaining open methods use 29 to 34 in the order they appear below.
		open(28);
	}

	@Override
	public void openQrCode() throws RemoteException {
		open(29);
	}

	@Override
	public void openTvSourceList() throws RemoteException {
		open(30);
	}

	@Override
	public void openSystemSetting() throws RemoteException {
		open(31);
	}

	@Override
	public void openNetSetting() throws RemoteException {
		open(32);
	}

	@Override
	public void openLocalMedia() throws RemoteException {
		open(33);
	}

	@Override
	public void openDeviceInfo() throws RemoteException {
		// 34 is the highest code this class sends.
		open(34);
	}

}
