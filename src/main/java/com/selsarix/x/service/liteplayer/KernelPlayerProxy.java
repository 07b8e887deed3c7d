/*
 * Player interface that LitePlayerKernelService.getPlayer() hands out, forwarding each call to
 * service.kernelPlayer, the player stored by setKernelPlayer and cleared by clearKernelPlayer.
 * While no player is attached, commands are dropped and queries, open included, return 0 or false.
 * prepare is the one exception: it starts the player activity and waits for a player before
 * forwarding.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.liteplayer.aidl.LitePlayerStub;
import com.selsarix.x.service.liteplayer.aidl.ReadyInfo;
import com.selsarix.x.service.liteplayer.aidl.VideoSourceInfo;

/**
 * 这个属于proxy, 转发client的调用
 */
class KernelPlayerProxy extends LitePlayerStub {

	final LitePlayerKernelService service;
	
	KernelPlayerProxy(LitePlayerKernelService service) {
		this.service = service;
	}

	@Override
	public void setOption(String key, String value) throws RemoteException {
		if (service.kernelPlayer != null)
			service.kernelPlayer.setOption(key, value);		
	}

	@Override
	public int getPosition() throws RemoteException {
		// Zero stands for no attached player and cannot be told apart from a real position of
		// zero; getDuration behaves the same.
		return (service.kernelPlayer == null ? 0 : service.kernelPlayer.getPosition());		
	}

	@Override
	public int getDuration() throws RemoteException {
		return (service.kernelPlayer == null ? 0 : service.kernelPlayer.getDuration());
	}

	@Override
	public void prepare(ReadyInfo info) throws RemoteException {
		// info.name is read before any check, so a null info throws NullPointerException here.
		Log.d("kernelservice", "getReay  name:" + info.name);
		if (service.kernelPlayer == null) {
			service.startPlayerActivity();
			// wait until the player activity has attached its kernel player
			while (service.kernelPlayer == null) {
				try {
					Thread.currentThread();
					// The loop polls every 10 ms with no timeout, so the calling thread stays
					// blocked until setKernelPlayer stores a player; an interrupted sleep is
					// logged and polling simply continues.
					Thread.sleep(10);
				} catch (Exception e) {
					Log.d("kernelservice", "not connected !!!" + "error e:" + e);
					e.printStackTrace();
				}
			}
		}
		// The field is read again, so a player cleared after the loop exits makes prepare skip
		// forwarding rather than throw.
		if (service.kernelPlayer != null) {
			Log.d("kernelservice", "getReay  kernelPlayer is not null");
			service.kernelPlayer.prepare(info);
		}
	}

	@Override
	public boolean isPlaying() throws RemoteException {
		return (service.kernelPlayer == null ? false : service.kernelPlayer.isPlaying());
	}

	@Override
	public boolean isPrepared() throws RemoteException {
		return (service.kernelPlayer == null ? false : service.kernelPlayer.isPrepared());				
	}

	@Override
	public boolean isBuffering() throws RemoteException {
		return (service.kernelPlayer == null ? false : service.kernelPlayer.isBuffering());
	}

	@Override
	public boolean isSupported(int type) throws RemoteException {
		return (service.kernelPlayer == null ? false : service.kernelPlayer.isSupported(type));
	}

	@Override
	public boolean open(VideoSourceInfo source, String params) throws RemoteException {
		return (service.kernelPlayer == null ? false : service.kernelPlayer.open(source,params));
	}

	@Override
	public boolean isCompleted() throws RemoteException {
		return (service.kernelPlayer == null ? false : service.kernelPlayer.isCompleted());
	}

	@Override
	public void play() throws RemoteException {
		if (service.kernelPlayer != null)
			service.kernelPlayer.play();
	}

	@Override
	public void pause() throws RemoteException {
		if (service.kernelPlayer != null)
			service.kernelPlayer.pause();
	}

	@Override
	public void seek(int position) throws RemoteException {
		if (service.kernelPlayer != null)
			service.kernelPlayer.seek(position);
	}

	@Override
	public void stop() throws RemoteException {
		if (service.kernelPlayer != null)
			service.kernelPlayer.stop();
	}
}
