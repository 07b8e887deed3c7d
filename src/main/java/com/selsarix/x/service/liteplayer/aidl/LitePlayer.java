package com.selsarix.x.service.liteplayer.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * One player: the kernel's own (set by the player app), the relay's proxies over it, and the
 * clients' controller. Declared in transaction-code order (1-14).
 */
public interface LitePlayer extends IInterface {

	public void setOption(String key, String value) throws RemoteException;
	public int getPosition() throws RemoteException;
	public int getDuration() throws RemoteException;
	public void prepare(ReadyInfo info) throws RemoteException;
	public boolean isPlaying() throws RemoteException;
	public boolean isPrepared() throws RemoteException;
	public boolean isBuffering() throws RemoteException;
	public boolean isSupported(int type) throws RemoteException;
	public boolean open(VideoSourceInfo source, String params) throws RemoteException;
	public boolean isCompleted() throws RemoteException;
	public void play() throws RemoteException;
	public void pause() throws RemoteException;
	public void seek(int position) throws RemoteException;
	public void stop() throws RemoteException;

}
