/*
 * Callback interface with one argumentless event, sent under TRANSACTION_onStart.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILiteServiceListener extends IInterface {
	void onEvent() throws RemoteException;
}
