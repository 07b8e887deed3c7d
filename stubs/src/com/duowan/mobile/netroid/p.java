/*
 * Stand-in for Netroid's request listener (com.duowan.mobile.netroid, not served; its shortened
 * names as the downloaders call them). toolbox.e calls these on its download thread.
 */
package com.duowan.mobile.netroid;

public abstract class p<T> {

	/** The transfer is about to start. */
	public void a() {
	}

	/** transferred of total bytes are written. */
	public void a(long total, long transferred) {
	}

	/** The file is complete at its path. */
	public void a(T response) {
	}

	/** The transfer failed; the task is paused with its partial file kept. */
	public void a(NetroidError error) {
	}

	/** The task was discarded. */
	public void b() {
	}
}
