// Stand-in for the vendor SkySDK (not served): the IPC client (short name m; IpcClient is the same type)
// over the bound IPC service (stand-in com.obbetia.tvos.ipcservice.SkyIPCService).
package com.obbetia.framework.skysdk.ipc;

import android.os.IBinder;

import com.obbetia.tvos.ipcservice.SkyIPCService;

public class m {
	/** Takes the commands that the TV's services send to this app. */
	public interface Receiver {
		byte[] onCmdProcess(SkyCmdURI uri, byte[] data);
	}

	private final IBinder binder;

	public m(IBinder binder) {
		this.binder = binder;
	}

	public void setReceiver(Receiver receiver) {
		SkyIPCService.receiver = receiver;
	}

	/** The reply, or null when there is none or the IPC service is not bound. */
	byte[] send(SkyCmdURI uri, byte[] data) {
		if (binder == null || !binder.isBinderAlive()) {
			return null;
		}
		return SkyIPCService.execute(uri, data);
	}
}
