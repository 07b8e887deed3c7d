/*
 * Callback through which locking progress for a URL is reported (a finish flag, the cache file and
 * an error string), possibly across processes.
 */
package com.selsarix.x.service.litecache.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICacheLockingListener extends IInterface{
	public void notifyLocking(String url, boolean finish, String cache_file, String error) throws RemoteException;
}
