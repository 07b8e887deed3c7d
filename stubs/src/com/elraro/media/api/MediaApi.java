// Stand-in for the TV system's media API (com.elraro.media.api.MediaApi): the app only creates it.
package com.elraro.media.api;

import com.obbetia.framework.skysdk.ipc.IpcClient;

public class MediaApi {
	final IpcClient client;

	public MediaApi(IpcClient client) {
		this.client = client;
	}
}
