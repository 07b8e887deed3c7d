/*
 * Binder interface with one call: client key, resource and bytes in, bytes back.
 */
package com.selsarix.x.service.liteccconnector.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ConnectorHandler extends IInterface {
	byte[] handleRequest(String clientKey, String resource, byte[] data) throws RemoteException;
}
