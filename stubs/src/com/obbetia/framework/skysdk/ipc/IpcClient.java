// Stand-in for the vendor SkySDK (not served): the IPC client by its public name; the work is in m.
package com.obbetia.framework.skysdk.ipc;

import android.os.IBinder;

public class IpcClient extends m {
	public IpcClient(IBinder binder) {
		super(binder);
	}
}
