/*
 * Callback interface that reports whether moving a package to a directory succeeded.
 */
package com.selsarix.x.service.litepm.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IMoveAppListener extends IInterface {
	public abstract void onMoveResult(String packageName, String dirPath,
			boolean succeeded) throws RemoteException;
}
