package com.obbetia.logsdk.report;

/**
 * Reports an interface error (what was called, and why it failed) to the log server.
 */
public class ErrorReporter {

	public static void report(String interfaceName, String error) {
		LogReporter.reportError(interfaceName, error);
	}
}
