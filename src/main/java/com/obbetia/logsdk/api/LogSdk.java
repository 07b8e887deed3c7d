package com.obbetia.logsdk.api;

import com.obbetia.logsdk.report.EventReporter;

/**
 * The services' entry to the log SDK: their events go out as analytics events.
 */
public class LogSdk {

	public static void logError(String error) {
		EventReporter.reportEvent(error);
	}

	public static void logAppEvent(int appId, String appPackage, String appName, String status, String msg) {
		EventReporter.reportAppStatusNew(appId, appPackage, appName, status, msg);
	}
}
