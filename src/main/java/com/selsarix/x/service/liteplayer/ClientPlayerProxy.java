/*
 * Player interface that LitePlayerClientService returns from both getPlayer() and getController().
 * Every method forwards straight to the player from
 * ServiceProvider.getPlayerController().getPlayer(), looked up again on each call, and returns
 * that result unchanged. Unlike KernelPlayerProxy it adds no null checks or default values, so
 * anything the lookup or the target call throws reaches the caller.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerStub;
import com.selsarix.x.service.liteplayer.aidl.ReadyInfo;
import com.selsarix.x.service.liteplayer.aidl.VideoSourceInfo;

class ClientPlayerProxy extends LitePlayerStub {
	final LitePlayerClientService service;

	ClientPlayerProxy(LitePlayerClientService service) {
		this.service = service;
	}

	@Override
	public void setOption(String key, String value) throws RemoteException {
		// Key and value go through without any checking here.
		ServiceProvider.getPlayerController().getPlayer().setOption(key, value);
	}

	@Override
	public int getPosition() throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().getPosition();
	}

	@Override
	public int getDuration() throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().getDuration();
	}

	@Override
	public void prepare(ReadyInfo info) throws RemoteException {
		// String concatenation turns a null info into the text "null", so the log line cannot
		// fail; the same object is then forwarded.
		Log.d("clientservice", "getReady  name:" + info);
		ServiceProvider.getPlayerController().getPlayer().prepare(info);
	}

	@Override
	public boolean isPlaying() throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().isPlaying();
	}

	@Override
	public boolean isPrepared() throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().isPrepared();
	}

	@Override
	public boolean isBuffering() throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().isBuffering();
	}

	@Override
	public boolean isSupported(int type) throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().isSupported(type);
	}

	@Override
	public boolean open(VideoSourceInfo source, String params) throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().open(source, params);
	}

	@Override
	public boolean isCompleted() throws RemoteException {
		return ServiceProvider.getPlayerController().getPlayer().isCompleted();
	}

	@Override
	public void play() throws RemoteException {
		ServiceProvider.getPlayerController().getPlayer().play();
	}

	@Override
	public void pause() throws RemoteException {
		ServiceProvider.getPlayerController().getPlayer().pause();
	}

	@Override
	public void seek(int position) throws RemoteException {
		// No range check is made here; the position is passed on exactly as received.
		ServiceProvider.getPlayerController().getPlayer().seek(position);
	}

	@Override
	public void stop() throws RemoteException {
		ServiceProvider.getPlayerController().getPlayer().stop();
	}
}
