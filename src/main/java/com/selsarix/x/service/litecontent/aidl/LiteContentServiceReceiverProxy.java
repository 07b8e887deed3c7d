/*
 * Service-side proxy of a client's receiver: onResult writes the interface token, the url and the
 * content, in the order the receiver stub reads them, and calls transact with the stub's code.
 */
package com.selsarix.x.service.litecontent.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LiteContentServiceReceiverProxy implements LiteContentServiceReceiver
{
	private IBinder remote;
	LiteContentServiceReceiverProxy(IBinder obj)
	{
		this.remote = obj;
	}

	public IBinder asBinder() {
		return this.remote;
	}

	public void onResult(String url, String content) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.selsarix.x.service.litecontent.aidl.ILiteContentServiceReceiver");
			_data.writeString(url);
			_data.writeString(content);
			remote.transact(LiteContentServiceReceiverStub.TRANSFACTION_onResult, _data, _reply, 0);
			_reply.readException();
		}
		finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
