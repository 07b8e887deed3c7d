/*
 * Remote interface of the connector service; ConnectorServiceStub maps each method to a numbered
 * transaction and calls the implementation on the service side, so a method added here needs a
 * matching case there.
 */
package com.selsarix.x.service.liteccconnector.aidl;

import android.content.ComponentName;
import android.os.IInterface;
import android.os.RemoteException;

public interface ConnectorService extends IInterface {

	/**
	 * sendRequest returns the reply bytes, while sendData returns nothing, though the stub still
	 * writes a no-exception header for it.
	 */
	byte[] sendRequest(String path, byte[] data) throws RemoteException;
	void sendData(String path, byte[] data) throws RemoteException;
	
	//client
	boolean isAllowed(String clientName) throws RemoteException;
	
	//host control
	void reset() throws RemoteException;
	
	boolean hasFeature(String featureName) throws RemoteException;
	String getProperty(String option) throws RemoteException;
	/**
	 * The boolean toPersistent travels as an int, and any non-zero value is read as true.
	 */
	boolean setOption(String option, String value, boolean toPersistent) throws RemoteException;
	
	//connect control
	boolean isReady() throws RemoteException;
	boolean isRunning() throws RemoteException;
	boolean isEnabled() throws RemoteException;
	boolean isActive() throws RemoteException;
	boolean isBusy() throws RemoteException;
	boolean isPaused() throws RemoteException;
	boolean isOnline() throws RemoteException;
	boolean isLocked() throws RemoteException;
	boolean isSecure() throws RemoteException;
	boolean isStable() throws RemoteException;
	/**
	 * The stub passes null here when the caller sent no component.
	 */
	boolean connect(ComponentName cn) throws RemoteException;
	/**
	 * The handler arrives as a binder and is rebuilt with ConnectorHandlerStub.asInterface.
	 */
	void registerHandler(ConnectorHandler h) throws RemoteException;
	void unregisterHandler(ConnectorHandler h) throws RemoteException;
	
	//connect info
	String getHost() throws RemoteException;
	String getDeviceName() throws RemoteException;
	String getToken() throws RemoteException;
	/**
	 * A null result is sent as a single 0 flag in place of a component.
	 */
	ComponentName getComponentName() throws RemoteException;
	String getCurrentUser()throws RemoteException;

	//phone channel: a serialized DEChannelSession, written to the phone it names
	void send(String serializedSession) throws RemoteException;

	//TV pages and player
	void playVideo(String name, String url, boolean waitForReply) throws RemoteException;
	void openSystemUpgrade() throws RemoteException;
	void openQrCode() throws RemoteException;
	void openTvSourceList() throws RemoteException;
	void openSystemSetting() throws RemoteException;
	void openNetSetting() throws RemoteException;
	void openLocalMedia() throws RemoteException;
	void openDeviceInfo() throws RemoteException;
}
