package com.obbetia.webSDK.log;

import java.util.Arrays;

/**
 * A handler of decoded log values (see LogDataCode) for one device (EntryPoint), which submits
 * its records through logCollector.
 */
public abstract class ALogHandler {
	protected String EntryPoint;
	protected ILogSdk logCollector;

	public ALogHandler(String EntryPoint, ILogSdk logCollector) {
		this.EntryPoint = EntryPoint;
		this.logCollector = logCollector;
	}

	public abstract void handleData(String data);

	/**
	 * A record's value: on a TV the fields, the time and the device, 0x05-separated; on an A
	 * device the fields alone, ending with a newline.
	 */
	protected String formatLogData(DeviceType devType, String[] fields, String current) {
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			value.append(i > 0 ? LogDataCode.SEPARATOR : "").append(fields[i]);
		}
		if (devType == DeviceType.A) {
			return value.append('\n').toString();
		}
		return value.append(LogDataCode.SEPARATOR).append(current).append(LogDataCode.SEPARATOR).append(EntryPoint).toString();
	}

	protected String formatLogData(DeviceType devType, String[] fields) {
		return formatLogData(devType, fields, String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * The fields of a decoded value, without its time and device.
	 */
	protected static String[] fields(String value) {
		String[] clips = value.split(LogDataCode.SEPARATOR, -1);
		return Arrays.copyOf(clips, Math.max(0, clips.length - 2));
	}

	/**
	 * The time of a decoded value.
	 */
	protected static String time(String value) {
		String[] clips = value.split(LogDataCode.SEPARATOR, -1);
		return clips.length < 2 ? "" : clips[clips.length - 2];
	}

	/**
	 * Submits fields as the record name, named "A" + name on an A device.
	 */
	protected void submit(DeviceType devType, String name, String[] fields, String current) {
		logCollector.log(devType == DeviceType.A ? "A" + name : name, formatLogData(devType, fields, current));
	}
}
