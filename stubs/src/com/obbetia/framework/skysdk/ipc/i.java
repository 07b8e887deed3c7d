// Stand-in for the vendor SkySDK (not served): sends commands through an IPC client (a = one-way,
// b = with its reply). Both run at once on the caller's thread.
package com.obbetia.framework.skysdk.ipc;

public class i {
	private static final i instance = new i();

	public static i a() {
		return instance;
	}

	public void a(m client, SkyCmdURI uri, byte[] data) {
		client.send(uri, data);
	}

	public byte[] b(m client, SkyCmdURI uri, byte[] data) {
		return client.send(uri, data);
	}
}
