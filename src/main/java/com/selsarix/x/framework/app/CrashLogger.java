/*
 * Uncaught-exception handler that writes the thread name and a formatted stack trace through
 * Logger.error.
 */
package com.selsarix.x.framework.app;

import com.selsarix.x.framework.utils.Logger;

final class CrashLogger implements Thread.UncaughtExceptionHandler {

	/**
	 * Under the exception's toString, each frame becomes a line indented four spaces in the form
	 * class.method(file@line).
	 */
	private String formatStackTrace(Throwable ex) {
		String retVal = ex.toString() + "\n";
		StackTraceElement[] stackTraceElements = ex.getStackTrace();
		for (StackTraceElement stackTraceElement : stackTraceElements) {
			String line = "    ";
			line += stackTraceElement.getClassName() + ".";
			line += stackTraceElement.getMethodName() + "(";
			line += stackTraceElement.getFileName() + "@";
			line += stackTraceElement.getLineNumber() + ")";
			retVal += line + "\n";
		}
		return retVal;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Only logs; nothing is rethrown or passed on to another handler.
		Logger.error("e", thread.getName() + " uncaughtException:\n" + formatStackTrace(ex));
	} 
}
