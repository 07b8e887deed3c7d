/*
 * Static entry point that lazily creates one LogDispatcher writing to logcat with every level bit
 * and display flag set (-1), then forwards each call to it.
 */
package com.obbetia.logsdk.b;

public class SdkLog{
	private static LogDispatcher dispatcher = null;
	
	private static void ensureDispatcher(){
		if(dispatcher == null){
			dispatcher = new LogDispatcher(new LogcatPrinter(), -1, -1);
		}
	}
	
	public static void info(String tag, String msg){
		ensureDispatcher();
		dispatcher.info(tag, msg);
	}
	
	public static void error(String tag, String msg){
		ensureDispatcher();
		dispatcher.error(tag, msg);
	}
}
