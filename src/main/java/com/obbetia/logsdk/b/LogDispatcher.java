/*
 * Filters each call by a bit in levelMask, wraps an accepted message in a LogRecord built with
 * recordFlags, and hands it to the printer, which must be non-null because it is called without a
 * check.
 */
package com.obbetia.logsdk.b;

public class LogDispatcher  {
	/**
	 * The FLAG_ bits are combined with OR; FLAG_MESSAGE_ONLY, being zero, makes LogRecord.toString
	 * return only the message.
	 */
	public static final int FLAG_MESSAGE_ONLY    	   = 0;
	public static final int FLAG_DISPLAY_TIME 	 	   = 1;
	public static final int FLAG_DISPLAY_CLASS 	 	   = 1 << 1;
	public static final int FLAG_DISPLAY_METHOD 	   = 1 << 2;
	public static final int FLAG_DISPLAY_LINENUMBER	   = 1 << 3;

	
	protected int recordFlags = -1;
	protected int levelMask = -1;
	protected LogPrinter printer = null;
	
	public LogDispatcher(LogPrinter printer, int levelmask, int flags){
		this.levelMask = levelmask;
		this.printer = printer;
		this.recordFlags = flags;
	}
	
	public void error(String tag, String msg){
		// error level bit
		if( (levelMask & 1) > 0){
			printer.error(new LogRecord(recordFlags, msg, tag));
		}
	}
	
	public void info(String tag, String msg){
		// info level bit
		if( (levelMask & 4) > 0){
			printer.info(new LogRecord(recordFlags, msg, tag));
		}
	}
}
