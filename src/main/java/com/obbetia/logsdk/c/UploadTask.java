/*
 * Runnable started by LogUploader.addLog that sends one snapshot PacketContext through the
 * uploader on a background thread.
 */
package com.obbetia.logsdk.c;

class UploadTask implements Runnable {
	final LogUploader withUploader;
	final PacketContext packetContext;
	
	UploadTask(LogUploader um, PacketContext pc) {
		withUploader = um;
		packetContext = pc;
	}

	@Override
	public void run() {
		withUploader.send(packetContext);
	}

}
