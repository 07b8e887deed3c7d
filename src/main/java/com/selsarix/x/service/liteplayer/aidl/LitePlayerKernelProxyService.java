package com.selsarix.x.service.liteplayer.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The player controller: clients take its player and kernel; the player app attaches its kernel
 * and kernel player. Declared in transaction-code order (1-7).
 */
public interface LitePlayerKernelProxyService extends IInterface {

	public LitePlayer getPlayer() throws RemoteException;
	public LitePlayerKernel getKernel() throws RemoteException;
	public void setKernel(LitePlayerKernel kernel) throws RemoteException;
	public void setKernelPlayer(LitePlayer player, PlayerKernelInfo info) throws RemoteException;
	public void clearKernelPlayer() throws RemoteException;
	public void clearKernel() throws RemoteException;
	public void whoAmI() throws RemoteException;

}
