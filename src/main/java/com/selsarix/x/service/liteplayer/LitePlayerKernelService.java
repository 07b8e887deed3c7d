/*
 * Kernel-side service joining clients, which call the player and register one listener, with a
 * kernel and a player attached later. getPlayer hands out KernelPlayerProxy, which forwards to
 * kernelPlayer, and getKernel hands out KernelRegistrar, which stores the client listener in
 * kernelCallback. setKernel registers KernelCallbackForwarder with the kernel so its events flow
 * back to kernelCallback; those two package-private fields are the state the helpers share.
 */
package com.selsarix.x.service.liteplayer;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.liteplayer.aidl.LitePlayer;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernel;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyServiceStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;
import com.selsarix.x.service.liteplayer.aidl.PlayerKernelInfo;

public class LitePlayerKernelService extends LitePlayerKernelProxyServiceStub {
	LitePlayerListener kernelCallback = null;
	private KernelPlayerProxy clientBinder = null;
	private KernelRegistrar kernelListenerStub = null;
	private KernelCallbackForwarder kernelCallbackStub = null;
	LitePlayer kernelPlayer = null;
	private LitePlayerKernel kernelRegistry = null;
	private Context context = null;

	final void startPlayerActivity() {
		Log.d("ps", "startPlayerActivity    PlayerActivity");
		Intent intent = new Intent();
		intent.setAction("com.selsarix.x.service.player");
		// Android requires this flag when starting an activity from a context that is not an
		// activity; a failed start is only printed.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public LitePlayerKernelService(Context context){
		this.context = context;
		clientBinder = new KernelPlayerProxy(this);
		kernelListenerStub = new KernelRegistrar(this);
		kernelCallbackStub = new KernelCallbackForwarder(this);
	}

	@Override
	public LitePlayer getPlayer() {
		return clientBinder;
	}

	@Override
	public LitePlayerKernel getKernel() {
		return kernelListenerStub;
	}

	@Override
	public void setKernel(LitePlayerKernel kernel) throws RemoteException {
		kernelRegistry = kernel;
		// A null kernel throws NullPointerException here; clearKernel later just drops the
		// reference without calling removeListener.
		kernelRegistry.addListener(kernelCallbackStub);
	}

	@Override
	public void setKernelPlayer(LitePlayer player, PlayerKernelInfo info) {
		// info is not kept; once this field is non-null, the waiting loop in
		// KernelPlayerProxy.prepare exits.
		kernelPlayer = player;
	}

	@Override
	public void clearKernelPlayer() {
		kernelPlayer = null;
	}

	@Override
	public void clearKernel() {
		kernelRegistry = null;
	}

	@Override
	public void whoAmI() {
		Logger.log("wai", "<<LitePlayerKernelService>> who am i??  " + context.getPackageName());
	}

}
