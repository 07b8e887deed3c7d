package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorHandlerStub;

/*
 * A phone's command from the connector: data is the serialized DEChannelSession; its command goes
 * to the daemon's CommandHandler with the phone's address and the command's parameter.
 */
class ConnectorEventHandler extends ConnectorHandlerStub {
	final TvPieAppDaemon hub;

	ConnectorEventHandler(TvPieAppDaemon hub) {
		this.hub = hub;
	}

	@Override
	public byte[] handleRequest(String clientKey, String resource, byte[] data) {
		DEChannelSession session = DEChannelSession.fromSerialize(new String(data));
		JsonParams params = session.getJsonParam();
		CommandHandler handler = hub.cmdHandlers.get(params.getCmd());
		if (handler == null) {
			return null;
		}
		AuthInfo authInfo = new AuthInfo(session.getAuthIP(), session.getAuthPort(), session.getHostName());
		return handler.handle(authInfo, params.getCmd(), params.getParam());
	}
}
