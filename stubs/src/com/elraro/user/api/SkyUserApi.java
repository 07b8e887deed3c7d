// Stand-in for the TV system's user API (com.elraro.user.api.SkyUserApi): asks the TV's user service
// for the account's session through the IPC client.
package com.elraro.user.api;

import com.obbetia.framework.skysdk.ipc.IpcClient;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.i;

public class SkyUserApi {
	private final IpcClient client;

	public SkyUserApi(IpcClient client) {
		this.client = client;
	}

	/** The session, or null while the user service gives none. */
	public String getSession() {
		try {
			byte[] reply = i.a().b(client,
					new SkyCmdURI("elraro://com.elraro.user/com.elraro.user.UserService?cmd=GET_SESSION"), null);
			return reply == null ? null : new String(reply);
		} catch (Exception e) {
			return null;
		}
	}
}
