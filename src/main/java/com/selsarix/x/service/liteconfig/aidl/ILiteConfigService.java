/*
 * Defines the binder contract of the config service: four typed getters that take a fallback
 * default, four typed setters, and a logging probe. Every method throws RemoteException because
 * callers may reach it through the proxy.
 */
package com.selsarix.x.service.liteconfig.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILiteConfigService extends IInterface {
	public void logWhoAmI() throws RemoteException;
	
	public boolean getBoolean(String key, boolean default_) throws RemoteException;
    public int getInt(String key, int default_) throws RemoteException;
    public long getLong(String key, long default_) throws RemoteException;
    public String getString(String key, String default_) throws RemoteException;

    public void putBoolean(String key, boolean val) throws RemoteException;
    public void putInt(String key, int val) throws RemoteException;
    public void putLong(String key, long val) throws RemoteException;
    public void putString(String key, String val) throws RemoteException;

    /**
     * These default helpers are not transactions; they run on the caller's side and reach the
     * service through getString/putString, or through getInt/putInt for versions.
     */
    public default String getValue(String key, String default_) throws RemoteException {
        return getString(key, default_);
    }

    public default void setValue(String key, String val) throws RemoteException {
        putString(key, val);
    }

    public default int getVersion(String key, int default_) throws RemoteException {
        return getInt(key, default_);
    }

    public default void setVersion(String key, int val) throws RemoteException {
        putInt(key, val);
    }
}
