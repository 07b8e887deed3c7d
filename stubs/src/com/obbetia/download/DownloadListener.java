// Stand-in for the vendor's download library (com.obbetia.download, not served): what a Downloader tells its caller.
package com.obbetia.download;

public interface DownloadListener {
	void onProgress(float downloadSize, float totalSize);

	void onStart(String filePath);

	void onFinished(String filePath);

	void onFailed(String description);
}
