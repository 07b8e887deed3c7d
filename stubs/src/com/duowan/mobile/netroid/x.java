/*
 * Stand-in for Netroid's request queue (com.duowan.mobile.netroid, not served): the network and
 * a pool of download threads, started by a().
 */
package com.duowan.mobile.netroid;

import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class x {
	public final BasicNetwork network;
	final int threads;
	final com.duowan.mobile.netroid.a.a cache;
	private ExecutorService pool;

	public x(BasicNetwork network, int threadPoolSize, com.duowan.mobile.netroid.a.a cache) {
		this.network = network;
		this.threads = threadPoolSize;
		this.cache = cache;
	}

	/** Starts the threads. */
	public synchronized void a() {
		if (pool == null) {
			pool = Executors.newFixedThreadPool(threads, new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "netroid");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
	}

	public synchronized void execute(Runnable request) {
		pool.execute(request);
	}
}
