/*
 * Receives download-service events for HallActivity and ignores every event except onError. An
 * error with status -1000 posts a DownloadErrorToast through FrameworkHelper.runOnUiThread, so the
 * toast is shown on the UI thread.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.framework.utils.FrameworkHelper;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListenerStub;

class DownloadCallback extends LiteDownloadServiceListenerStub {

	DownloadCallback(HallActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onWaiting(DownloadTask downloadtask) {

	}

	@Override
	public void onDownloading(DownloadTask downloadtask) {

	}

	@Override
	public void onPause(DownloadTask DownloadTask) {

	}

	@Override
	public void onProgress(DownloadTask downloadTask, int nProgress,
			long bytesPerSec, long speed) {
	}

	@Override
	public void onError(DownloadTask downloadTask, int status, String extInfo) {
		// -1000: no space left for the download
		if (status == -1000) {
			FrameworkHelper.runOnUiThread(new DownloadErrorToast(this));
		}
	}

	@Override
	public void onSuccess(DownloadTask downloadTask) {

	}

	/**
	 * Kept so DownloadErrorToast can reach the activity's context for its string resource.
	 */
	final HallActivity activity;
}
