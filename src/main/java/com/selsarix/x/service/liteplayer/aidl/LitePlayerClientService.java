package com.selsarix.x.service.liteplayer.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The clients' player service: a player and a controller that go through the relay, and a kernel
 * that keeps the clients' listeners. Declared in transaction-code order (1-4).
 */
public interface LitePlayerClientService extends IInterface {

	public LitePlayer getPlayer() throws RemoteException;
	public LitePlayerKernel getKernel() throws RemoteException;
	public LitePlayer getController() throws RemoteException;
	public void whoAmI() throws RemoteException;

}
