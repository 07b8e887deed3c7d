// Stand-in for the TV system's IPC service (com.obbetia.tvos.ipcservice.SkyIPCService), which carries
// commands addressed elraro://<target>/<service>?cmd=... between the app and the TV's services. It
// records each command the app sends (commands, payloads), answers the user service's session query,
// hands DE-service commands to the DE stand-in, and hands commands for the app to its receiver.
package com.obbetia.tvos.ipcservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.elraro.de.DEService;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.m;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkyIPCService extends Service {
	/** Each command address the app sent, in order; its data at the same index of payloads. */
	public static final List<String> commands = new CopyOnWriteArrayList<String>();
	public static final List<byte[]> payloads = new CopyOnWriteArrayList<byte[]>();
	/** The TV account's session, one per run. */
	public static final String session = UUID.randomUUID().toString();
	public static volatile m.Receiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	/** A command from the app to a TV service; the reply, or null. */
	public static byte[] execute(SkyCmdURI uri, byte[] data) {
		commands.add(uri.getCommand());
		payloads.add(data == null ? new byte[0] : data);
		if ("com.elraro.de".equals(uri.getTarget())) {
			return DEService.onCommand(uri.getCmd(), data);
		}
		if ("com.elraro.user".equals(uri.getTarget()) && "GET_SESSION".equals(uri.getCmd())) {
			return session.getBytes();
		}
		return null;
	}

	/** A command from a TV service to the app; the app's reply, or null when nothing receives. */
	public static byte[] toApp(SkyCmdURI uri, byte[] data) {
		m.Receiver app = receiver;
		return app == null ? null : app.onCmdProcess(uri, data);
	}
}
