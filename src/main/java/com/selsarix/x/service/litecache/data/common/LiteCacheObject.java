/*
 * Cacheable object identified by a random UUID and sent to the cache service as JSON. Cache and
 * lock requests are posted as runnables onto one looper thread, which the static initializer
 * starts.
 */
package com.selsarix.x.service.litecache.data.common;

import android.os.Handler;
import android.os.RemoteException;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.ServiceProvider;

import java.util.UUID;

public class LiteCacheObject extends JObject implements Cloneable {
	static volatile Handler handler = null;

	static {
		// The handler stays null until this thread has prepared its looper.
		new Thread(new HandlerLooperRunnable(), "LiteCacheThread").start();
	}

	public String id = UUID.randomUUID().toString();
	public String url = null;

	private static final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new NoopExceptionHandler();

	public LiteCacheObject() {

	}

	public LiteCacheObject(String url) {
		this.url = url;
	}

	public static void cache(String url, CacheListener listener) {
		postAction(new CacheRunnable(url, listener));
	}

	/**
	 * Asynchronous: the lock request runs later on the looper thread, and the listener hears back
	 * through LockCallback.
	 */
	public void lock(final LockListener listener) {
		postAction(new LockRunnable(this, listener));
	}

	/**
	 * Runs on the caller's thread, not the looper thread, and ignores a remote failure.
	 */
	public void unlock() {
		try {
			String content = this.toJSONString();
			ServiceProvider.getCacheService().removeCache(content);
		} catch (RemoteException e) {
		}
	}

	/**
	 * Polls every millisecond, so the first caller may block briefly while the looper thread
	 * starts. Interrupts are swallowed and do not end the wait.
	 */
	public static void postAction(final Runnable action) {
		// Wait until the looper thread has created the handler.
		while (handler == null) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException ie) {
			}
		}
		handler.post(action);
	}

	@Override
	public final Object clone() {
		LiteCacheObject copy = null;

		try {
			copy = (LiteCacheObject) super.clone();
			// The copy gets a fresh id, so by equals it never equals its original.
			copy.id = UUID.randomUUID().toString();
		} catch (CloneNotSupportedException cnse) {
			// Won't happen.
		}

		return copy;
	}

	@Override
	public final boolean equals(Object that) {
		boolean result = false;
		try {
			// A null or non-LiteCacheObject argument throws inside the try and gives false.
			result = this.id.equals(((LiteCacheObject) that).id);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Uses the same id field as equals, so equal objects hash alike.
		return id == null ? 0 : id.hashCode();
	}

}
