package com.obbetia.webSDK.log;

/**
 * Submits crash stacks (stack, message) with the device's mac address first.
 */
public class CrashLogHandler extends ALogHandler {
	private static CrashLogHandler instance = null;
	private String mac;

	private CrashLogHandler(String EntryPoint, ILogSdk logCollector, String mac) {
		super(EntryPoint, logCollector);
		this.mac = mac;
	}

	public static synchronized CrashLogHandler getInstance(String EntryPoint, ILogSdk logCollector, String mac) {
		if (instance == null) {
			instance = new CrashLogHandler(EntryPoint, logCollector, mac);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		String[] fields = fields(data);
		String[] record = new String[fields.length + 1];
		record[0] = mac;
		System.arraycopy(fields, 0, record, 1, fields.length);
		submit(DeviceType.TV, "CrashStack", record, time(data));
	}
}
