package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits module actions (module, action) and, when a started module stops, how long it ran
 * (ModuleTimelong: module, start, stop, millis). A chosen signal source starts a module of its
 * name.
 */
public class ModuleLogHandler extends ALogHandler {
	private static ModuleLogHandler instance = null;
	private DeviceType devType;
	private Map<String, String> started = new HashMap<String, String>();

	private ModuleLogHandler(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		super(EntryPoint, logCollector);
		this.devType = devType;
	}

	public static synchronized ModuleLogHandler getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		if (instance == null) {
			instance = new ModuleLogHandler(EntryPoint, logCollector, devType);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		String[] fields = fields(data);
		action(fields[0], fields[1], time(data));
	}

	public void handleSignalSourceData(String data) {
		action(fields(data)[0], LogConstants.VideoModuleAction.Start.toString(), time(data));
	}

	private synchronized void action(String module, String action, String current) {
		submit(devType, "ModuleAction", new String[] { module, action }, current);
		if (action.equals(LogConstants.VideoModuleAction.Start.toString())) {
			started.put(module, current);
		} else if (action.equals(LogConstants.VideoModuleAction.Stop.toString()) && started.containsKey(module)) {
			String start = started.remove(module);
			String timelong = String.valueOf(Long.parseLong(current) - Long.parseLong(start));
			submit(devType, "ModuleTimelong", new String[] { module, start, current, timelong }, current);
		}
	}
}
