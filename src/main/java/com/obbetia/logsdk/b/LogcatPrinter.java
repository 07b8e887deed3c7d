/*
 * Writes records to Android logcat at error or info level, tagged with the record's tag when set
 * and otherwise with the caller's short class name.
 */
package com.obbetia.logsdk.b;

import android.util.Log;

import java.util.Hashtable;

public class LogcatPrinter implements LogPrinter 
{	
	private Hashtable<String, String> tagCache = new Hashtable<>();

	/**
	 * Strips the package and caches the result, so "a.b.Foo" gives "Foo"; a name with no dot, or
	 * with its last dot at index 0, is kept whole.
	 */
	private String shortTag(String fullname){
		String namez = tagCache.get(fullname);
		if(namez == null){
			int begin_pos = fullname.lastIndexOf('.');
			namez = (begin_pos > 0)? fullname.substring(begin_pos + 1):fullname;
			tagCache.put(fullname, namez);
		}
		
		return namez;
	}
	
	@Override
	public void error(LogRecord record)
	{
		if(record.tag != null){
			Log.e(record.tag, record.toString());
		}else{
			Log.e(shortTag(record.className), record.toString());
		}
	}

	@Override
	public void info(LogRecord record)
	{
		if(record.tag != null){
			Log.i(record.tag, record.toString());
		}else{
			Log.i(shortTag(record.className), record.toString());
		}
	}

	
}
