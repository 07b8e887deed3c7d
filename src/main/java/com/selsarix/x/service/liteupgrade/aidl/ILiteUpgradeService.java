/*
 * Remote upgrade interface; LiteUpgradeServiceStub implements the service side and
 * LiteUpgradeServiceProxy the client side over a binder.
 */
package com.selsarix.x.service.liteupgrade.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILiteUpgradeService extends IInterface {
	public String exec(String command, UpgradeParams params) throws RemoteException;

	public UpgradeInfo checkUpgrade(UpgradeParams params) throws RemoteException;
	
	public void whoAmI() throws RemoteException;
}
