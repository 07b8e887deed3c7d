package com.selsarix.x.service.liteplayer.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Player events, kernel to clients. Declared in transaction-code order (1-10), as ListenerProxy
 * sends them.
 */
public interface LitePlayerListener extends IInterface {

	public void onPosition(int position) throws RemoteException;
	public void onNamedValue(String name, int value) throws RemoteException;
	public void onResume() throws RemoteException;
	public void onStart() throws RemoteException;
	public void onStop() throws RemoteException;
	public void onClear() throws RemoteException;
	public void onIndex(int index) throws RemoteException;
	public void onReset() throws RemoteException;
	public boolean onRange(int first, int second) throws RemoteException;
	public boolean onRangeIndex(int first, int second) throws RemoteException;

}
