/*
 * Creates a task's downloader from the shared RequestQueueHolder downloader, with a new
 * TaskDownloadListener, and records it in the stub. start runs it on TaskExecutor.
 */
package com.selsarix.x.service.litedownloader2;

import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.duowan.mobile.netroid.toolbox.e;

class StartDownloadRunnable implements Runnable{
	final LiteDownloaderServiceStub stub;
	final DownloadTask task;
	StartDownloadRunnable(LiteDownloaderServiceStub stub, DownloadTask task){
		this.stub = stub;
		this.task = task;
	}
	@Override
	public void run() {
		e downloader = RequestQueueHolder.getDownloader()
				.a(task.save_path, task.download_url,
						new TaskDownloadListener(stub, task));
		// Until this put runs, getStatus, pause and cancel find the task without a downloader and
		// return -120002.
		stub.downloaderMap.put(task._getID(), downloader);
	}
}
