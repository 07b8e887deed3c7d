/*
 * Captures a message with an optional timestamp and the caller's class, method and line, each
 * chosen by a LogDispatcher flag bit, and toString renders the chosen parts as a bracketed prefix
 * before the message.
 */
package com.obbetia.logsdk.b;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogRecord
{
	public String time = "";
	public String className = "";
	public String methodName = "";
	public String lineNumber = "";
	public String message = "";
	public String tag = null;
	
	protected int flags;
	
	public LogRecord(){
		
	}
	
	public LogRecord(int flag, String msg, String customizeTag){
		
		flags = flag;
		if((flag & LogDispatcher.FLAG_DISPLAY_TIME) > 0){
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			time += f.format(new Date());
		}
		// frame of the code that called the logging API
		StackTraceElement msgctx = new Throwable().getStackTrace()[3];
		
		if((flag & LogDispatcher.FLAG_DISPLAY_CLASS) > 0){
			className = msgctx.getClassName();
		}
		
		if((flag & LogDispatcher.FLAG_DISPLAY_METHOD) > 0){
			methodName = msgctx.getMethodName();
		}
		
		if((flag & LogDispatcher.FLAG_DISPLAY_LINENUMBER) > 0){
			lineNumber += msgctx.getLineNumber();
		}
		
		message = msg;
		this.tag = customizeTag;
	}
	
	@Override
	public String toString(){
		// With every flag set, as SdkLog's -1 does, the result reads "[<time> <class>:<method>
		// <line>]<message>".
		if(flags == LogDispatcher.FLAG_MESSAGE_ONLY)
			return message;
		
		String ret = "";
		ret += "[";
		
		if((flags & LogDispatcher.FLAG_DISPLAY_TIME) > 0){
			ret += time;
		}
		if((flags & LogDispatcher.FLAG_DISPLAY_CLASS) > 0){
			ret += " " + className;
		}
		
		if( (flags & LogDispatcher.FLAG_DISPLAY_METHOD) > 0){
			ret += ":" + methodName;
		}
		
		if((flags & LogDispatcher.FLAG_DISPLAY_LINENUMBER) > 0){
			ret += " " + lineNumber;
		}
		
		ret += "]";
		ret += message;
		
		return ret;
	}
}
