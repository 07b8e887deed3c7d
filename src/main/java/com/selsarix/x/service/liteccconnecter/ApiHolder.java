/*
 * Holds four process-wide API clients built over one IpcClient. initApis must run before any field
 * is read, because each field stays null until then; calling it again replaces all four.
 */
package com.selsarix.x.service.liteccconnecter;

import com.obbetia.framework.skysdk.ipc.IpcClient;
import com.elraro.de.api.CmdSender;
import com.elraro.media.api.MediaApi;
import com.elraro.system.api.SystemApi;
import com.elraro.system.api.SystemApiConnector;
import com.elraro.user.api.SkyUserApi;

public class ApiHolder
{
	public static SkyUserApi userApi = null;
	public static CmdSender deApi = null;
	public static MediaApi mediaApi = null;
	public static SystemApi systemApi = null;

	public static void initApis(IpcClient client) {
		userApi = new SkyUserApi(client);
		deApi  = new CmdSender(client);
		mediaApi = new MediaApi(client);
		// SystemApi is not given the client; the connector initialization on the next line
		// supplies it.
		systemApi = new SystemApi();
		SystemApiConnector.init(client);
	}
}
