/*
 * Binder interface for fetching content for a URL string and for registering or unregistering
 * callback receivers across processes.
 */
package com.selsarix.x.service.litecontent.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface LiteContentService extends IInterface
{

	public String getContent(String url)throws RemoteException;

	public void registerReceiver(LiteContentServiceReceiver l) throws RemoteException;

	public void unregisterReceiver(LiteContentServiceReceiver l) throws RemoteException;

}
