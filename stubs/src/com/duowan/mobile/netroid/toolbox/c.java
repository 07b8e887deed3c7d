/*
 * Stand-in for Netroid's file downloader (com.duowan.mobile.netroid, not served): a(path, url,
 * listener) adds a download and returns its controller; at most parallelTaskCount download at
 * once on the queue's threads, the others wait in the order they came.
 */
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.x;

import java.util.ArrayList;
import java.util.List;

public class c {
	final x queue;
	final int parallel;
	final List<e> tasks = new ArrayList<e>();

	public c(x queue, int parallelTaskCount) {
		this.queue = queue;
		this.parallel = parallelTaskCount;
	}

	public synchronized e a(String storeFilePath, String url, p<Void> listener) {
		e controller = new e(this, storeFilePath, url, listener);
		tasks.add(controller);
		schedule();
		return controller;
	}

	/** Starts waiting downloads while fewer than parallel are downloading. */
	synchronized void schedule() {
		int running = 0;
		for (e task : tasks) {
			if (task.status == e.DOWNLOADING) {
				running++;
			}
		}
		for (e task : tasks) {
			if (running < parallel && task.status == e.WAITING) {
				task.status = e.DOWNLOADING;
				running++;
				queue.execute(task);
			}
		}
	}

	/** A finished or discarded download leaves its slot to the next. */
	synchronized void remove(e task) {
		tasks.remove(task);
		schedule();
	}
}
