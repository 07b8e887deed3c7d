/*
 * Callback interface that reports whether clearing a package's cache succeeded.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IClearCacheListener extends IInterface {
	public abstract void onCacheCleared(String packageName, boolean succeeded)
			throws RemoteException;
}
