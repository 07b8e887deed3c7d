/*
 * Set on each daemon thread so that an escaping throwable is printed instead of going to the
 * default handler.
 */
package com.selsarix.x.service.litedaemon;

final class LoggingExceptionHandler implements
		Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread t, Throwable e) {
				e.printStackTrace();
		}
}
