/*
 * Callback interface through which a url and its content string are passed back.
 */
package com.selsarix.x.service.litecontent.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface LiteContentServiceReceiver extends IInterface {
    
    public void onResult(String url, String content)throws RemoteException;
}
