package com.obbetia.webSDK.log;

/**
 * Submits video stuck records (video, page, name, action, buffer time) for the device.
 */
public class VideoErrorLogHandler extends ALogHandler {
	private static VideoErrorLogHandler instance = null;
	private DeviceType devType;

	private VideoErrorLogHandler(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		super(EntryPoint, logCollector);
		this.devType = devType;
	}

	public static synchronized VideoErrorLogHandler getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		if (instance == null) {
			instance = new VideoErrorLogHandler(EntryPoint, logCollector, devType);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		submit(devType, "VideoStuck", fields(data), time(data));
	}
}
