package com.obbetia.webSDK.log;

/**
 * Times the TV channel watched: a Start (action type, channel, action) opens a channel, and a
 * Stop, the next Start or a chosen signal source closes it, submitting TVTimelong (action type,
 * channel, start, stop, millis).
 */
public class TVChannelLogHandler extends ALogHandler {
	private static TVChannelLogHandler instance = null;
	private String[] open = null;

	private TVChannelLogHandler(String EntryPoint, ILogSdk logCollector) {
		super(EntryPoint, logCollector);
	}

	public static synchronized TVChannelLogHandler getInstance(String EntryPoint, ILogSdk logCollector) {
		if (instance == null) {
			instance = new TVChannelLogHandler(EntryPoint, logCollector);
		}
		return instance;
	}

	@Override
	public synchronized void handleData(String data) {
		String[] fields = fields(data);
		close(time(data));
		if (fields[2].equals(LogConstants.VideoModuleAction.Start.toString())) {
			open = new String[] { fields[0], fields[1], time(data) };
		}
	}

	public synchronized void handleSignalSourceData(String data) {
		close(time(data));
	}

	private void close(String current) {
		if (open != null) {
			String timelong = String.valueOf(Long.parseLong(current) - Long.parseLong(open[2]));
			submit(DeviceType.TV, "TVTimelong", new String[] { open[0], open[1], open[2], current, timelong }, current);
			open = null;
		}
	}
}
