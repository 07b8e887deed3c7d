/*
 * Binder interface with one call that returns the ILiteService binder.
 */
package com.selsarix.x.service.liteservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILiteEntryService extends IInterface {

	ILiteService getLiteService() throws RemoteException;
}
