package com.obbetia.webSDK.log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the last fields of each record name (name + separator + value) in the table log_cache
 * and submits a record only when its fields differ from the last ones, so a network that
 * connects again is logged once.
 */
public class CacheLogHandler extends ALogHandler {
	public static final String separator = String.valueOf((char) 6);
	private static CacheLogHandler instance = null;

	private CacheLogHandler(String EntryPoint, ILogSdk logCollector) {
		super(EntryPoint, logCollector);
		logCollector.createTable("log_cache", "current BIGINT, name TEXT, value TEXT");
	}

	public static synchronized CacheLogHandler getInstance(String EntryPoint, ILogSdk logCollector) {
		if (instance == null) {
			instance = new CacheLogHandler(EntryPoint, logCollector);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		int end = data.indexOf(separator);
		String name = data.substring(0, end);
		String value = data.substring(end + separator.length());
		String[] fields = fields(value);
		String cached = Arrays.asList(fields).toString();
		List<HashMap<String, Object>> rows = logCollector.query("select * from log_cache order by current desc");
		for (HashMap<String, Object> row : rows) {
			if (name.equals(row.get("name"))) {
				if (cached.equals(row.get("value"))) {
					return;
				}
				break;
			}
		}
		logCollector.insert("log_cache", new String[] { time(value), name, cached });
		submit(DeviceType.TV, name, fields, time(value));
	}
}
