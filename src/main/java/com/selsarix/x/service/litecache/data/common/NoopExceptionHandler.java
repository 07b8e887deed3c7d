package com.selsarix.x.service.litecache.data.common;

/**
 * Uncaught-exception handler that discards every exception passed to it.
 */
final class NoopExceptionHandler implements Thread.UncaughtExceptionHandler
{
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Ignores the exception.
	}
}
