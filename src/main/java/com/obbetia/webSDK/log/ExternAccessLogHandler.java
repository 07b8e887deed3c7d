package com.obbetia.webSDK.log;

/**
 * Submits how other apps were opened (target, times, way, app) as a TV's records.
 */
public class ExternAccessLogHandler extends ALogHandler {
	private static ExternAccessLogHandler instance = null;

	private ExternAccessLogHandler(String EntryPoint, ILogSdk logCollector) {
		super(EntryPoint, logCollector);
	}

	public static synchronized ExternAccessLogHandler getInstance(String EntryPoint, ILogSdk logCollector) {
		if (instance == null) {
			instance = new ExternAccessLogHandler(EntryPoint, logCollector);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		submit(DeviceType.TV, "ExternAccess", fields(data), time(data));
	}
}
