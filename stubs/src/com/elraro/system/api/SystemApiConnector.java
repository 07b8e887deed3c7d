// Stand-in for the TV system's settings API connector (com.elraro.system.api.SystemApiConnector): keeps
// the IPC client that SystemApi works through.
package com.elraro.system.api;

import com.obbetia.framework.skysdk.ipc.IpcClient;

public class SystemApiConnector {
	static IpcClient client;

	public static void init(IpcClient ipcClient) {
		client = ipcClient;
	}
}
