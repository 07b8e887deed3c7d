// Stand-in for the TV system's DE (data exchange) service, com.elraro.de.DEService, the channel between
// a phone and the TV's apps. fromPhone hands a phone's command (a serialized DEChannelSession) to the
// app through the IPC service; what the app writes to the channel is decoded and kept in sent.
package com.elraro.de;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.DEDefine;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.util.m;
import com.obbetia.tvos.ipcservice.SkyIPCService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DEService extends Service {
	/** The sessions the app wrote to the phone channel, in order. */
	public static final List<DEChannelSession> sent = new CopyOnWriteArrayList<DEChannelSession>();

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	/** A phone's command reaches the app; its reply, or null. */
	public static byte[] fromPhone(String serializedSession) throws Exception {
		SkyCmdURI uri = new SkyCmdURI("elraro://com.elraro.de/com.elraro.de.DEService?cmd="
				+ DEDefine.CmdEnum.CMD_WRITE_BY_DECHANNEL);
		return SkyIPCService.toApp(uri, serializedSession.getBytes());
	}

	/** A command from the app (through the IPC service): a channel write or read is kept. */
	public static byte[] onCommand(String cmd, byte[] data) {
		if (DEDefine.CmdEnum.CMD_WRITE_DECHANNEL.toString().equals(cmd)
				|| DEDefine.CmdEnum.CMD_READ_DECHANNEL.toString().equals(cmd)) {
			DEChannelSession session = m.a(data, DEChannelSession.class);
			if (session != null) {
				sent.add(session);
			}
		}
		return null;
	}
}
