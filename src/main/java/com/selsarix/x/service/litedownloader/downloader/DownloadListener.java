/*
 * Callbacks for a download task's lifecycle and progress; Downloader raises them as its run
 * advances, and DownloadManager implements them to record each task's state before forwarding to
 * an optional outer listener.
 */
package com.selsarix.x.service.litedownloader.downloader;

import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;

public interface DownloadListener {
	public void onReady(DownloadTask task);
	public void onPrepared(DownloadTask task);
	public void onStarted(DownloadTask task);
	public void onStopped(DownloadTask task);
	public void onFinished(DownloadTask task);
	public void onDeleted(DownloadTask task);
	public void onProgress(DownloadTask task, ProcessInfo process);
	public void onError(DownloadTask task, DownloadError error);
}
