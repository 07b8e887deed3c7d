/*
 * Binder interface for the user service: the descriptor and transaction codes the proxy and stub
 * must agree on.
 */
package com.selsarix.x.service.liteuser.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILiteUserService extends IInterface{
String DESCRIPTOR = "com.selsarix.x.service.liteuser.aidl.ILiteUserService";
int TRANSACTION_getSession = 1;
int TRANSACTION_whoAmI = 2;

String getSession() throws RemoteException;
void whoAmI() throws RemoteException;
}
