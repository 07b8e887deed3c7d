/*
 * Remote interface through which a client registers and unregisters a LitePlayerListener.
 */
package com.selsarix.x.service.liteplayer.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface LitePlayerKernel extends IInterface {
	
	public void addListener(LitePlayerListener l) throws RemoteException;
	public void removeListener(LitePlayerListener l) throws RemoteException;

}
