/*
 * Listener that LitePlayerKernelService registers with the kernel in setKernel; it passes each
 * kernel event on to the single listener KernelRegistrar last stored in service.kernelCallback.
 * The field is read on every call, so a listener added or removed later takes effect at once. With
 * none stored, void events are dropped and the two boolean events return false.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;

import com.selsarix.x.service.liteplayer.aidl.LitePlayerListenerStub;

/**
 * Kernel ---> Client
 */
class KernelCallbackForwarder extends LitePlayerListenerStub {
	
	final LitePlayerKernelService service;
	
	KernelCallbackForwarder(LitePlayerKernelService service){
		this.service = service;
	}	
	@Override
	public void onPosition(int position) throws RemoteException {
		// Checked on each call because KernelRegistrar.removeListener sets kernelCallback back to
		// null.
		if (service.kernelCallback != null) {
			service.kernelCallback.onPosition(position);
		}
	}

	@Override
	public void onStart() throws RemoteException {
		if (service.kernelCallback != null) {
			service.kernelCallback.onStart();
		}
	}

	@Override
	public boolean onRange(int first, int second) throws RemoteException {
		// The listener's own answer is returned, so a client returning true makes the kernel see
		// true; false also stands for no listener.
		return (service.kernelCallback == null ? false : service.kernelCallback.onRange(first, second));
	}

	@Override
	public boolean onRangeIndex(int first, int second) throws RemoteException {
		return (service.kernelCallback == null ? false : service.kernelCallback.onRangeIndex(first, second));
	}

	@Override
	public void onResume() throws RemoteException {
		if (service.kernelCallback != null) {
			service.kernelCallback.onResume();
		}
	}

	@Override
	public void onClear() throws RemoteException {
		if (service.kernelCallback != null) {
			service.kernelCallback.onClear();
		}
	}

	@Override
	public void onNamedValue(String name, int value) throws RemoteException {
		if (service.kernelCallback != null) {
			service.kernelCallback.onNamedValue(name, value);
		}
	}

	@Override
	public void onStop() throws RemoteException {
		if (service.kernelCallback != null) {
			service.kernelCallback.onStop();
		}
	}

	@Override
	public void onReset() throws RemoteException {
		if (service.kernelCallback != null) {
			service.kernelCallback.onReset();
		}
	}

	@Override
	public void onIndex(int i) throws RemoteException {
		if (service.kernelCallback != null)
			service.kernelCallback.onIndex(i);

	}
}
