/*
 * Holds at most one kernel-side listener: addListener overwrites service.kernelCallback, the slot
 * KernelCallbackForwarder forwards to.
 */
package com.selsarix.x.service.liteplayer;

import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

/**
 * Client 将监听注册进播放器内核的时候, 就会调用这里
 */
class KernelRegistrar extends LitePlayerKernelStub{
	final LitePlayerKernelService service;
	KernelRegistrar(LitePlayerKernelService service){
		this.service = service;
	}
	
	@Override
	public void addListener(LitePlayerListener listener) {
		service.kernelCallback = listener;
	}

	@Override
	public void removeListener(LitePlayerListener listener) {
		// Clears the slot whatever listener is passed, even one never added or already replaced.
		service.kernelCallback = null;
	}
}
