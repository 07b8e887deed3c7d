package com.obbetia.webSDK.log;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Splits a service reload record (a JSON map of service to channel) into one record a service.
 */
public class ServiceReloadLogHandler extends ALogHandler {
	private static ServiceReloadLogHandler instance = null;

	private ServiceReloadLogHandler(String EntryPoint, ILogSdk logCollector) {
		super(EntryPoint, logCollector);
	}

	public static synchronized ServiceReloadLogHandler getInstance(String EntryPoint, ILogSdk logCollector) {
		if (instance == null) {
			instance = new ServiceReloadLogHandler(EntryPoint, logCollector);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		for (Map.Entry<String, Object> service : JSON.parseObject(fields(data)[0]).entrySet()) {
			submit(DeviceType.TV, "ServiceReload", new String[] { service.getKey(), String.valueOf(service.getValue()) }, time(data));
		}
	}
}
