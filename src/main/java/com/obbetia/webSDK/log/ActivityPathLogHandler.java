package com.obbetia.webSDK.log;

/**
 * The activity path of an A device: its path records, and a VideoPlay step (video, name, page,
 * time) for each video that starts.
 */
public class ActivityPathLogHandler extends ALogHandler {
	private static ActivityPathLogHandler instance = null;
	private DeviceType devType;

	private ActivityPathLogHandler(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		super(EntryPoint, logCollector);
		this.devType = devType;
	}

	public static synchronized ActivityPathLogHandler getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
		if (instance == null) {
			instance = new ActivityPathLogHandler(EntryPoint, logCollector, devType);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		submit(devType, "ActivityPath", fields(data), time(data));
	}

	/**
	 * A video play action (video, name, page, action, position).
	 */
	public void VideoActionLog(String data) {
		String[] fields = fields(data);
		submit(devType, "ActivityPath", new String[] { "VideoPlay", fields[0], fields[1], fields[2], time(data) }, time(data));
	}
}
