package com.obbetia.webSDK.log;

/**
 * The log record format. A record is its name and its fields, then the time it was made (millis),
 * all separated by 0x05. Decoded, it gives the name and the value: the fields, the time and the
 * device (the handlers' EntryPoint), 0x05-separated, the form a TV submits.
 */
public class LogDataCode {
	static final String SEPARATOR = String.valueOf((char) 5);

	public static String encodeLogData(String name, String... fields) {
		StringBuilder record = new StringBuilder(name);
		for (String field : fields) {
			record.append(SEPARATOR).append(field);
		}
		return record.append(SEPARATOR).append(System.currentTimeMillis()).toString();
	}

	/**
	 * {name, value}, or null for a text that is no record. The format needs nothing from the
	 * log collector.
	 */
	public static String[] decodeLogData(String data, String EntryPoint, ILogSdk logCollector) {
		int end = data == null ? -1 : data.indexOf(SEPARATOR);
		if (end <= 0) {
			return null;
		}
		return new String[] { data.substring(0, end), data.substring(end + 1) + SEPARATOR + EntryPoint };
	}
}
