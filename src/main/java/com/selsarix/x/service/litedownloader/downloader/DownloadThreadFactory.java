/*
 * Creates the download pool's threads, naming each one DownloadThread followed by the current time
 * in milliseconds.
 */
package com.selsarix.x.service.litedownloader.downloader;

import java.util.concurrent.ThreadFactory;

class DownloadThreadFactory implements ThreadFactory {
	final DownloadManager manager;
	DownloadThreadFactory(DownloadManager manager){
		this.manager = manager;
	}
	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "DownloadThread"+System.currentTimeMillis());
	}

}
