// Stand-in for the vendor's download library (com.obbetia.download, not served): one HTTP file download.
package com.obbetia.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
	private final DownloadListener listener;
	private String url;
	private String fileName;
	private String savePath;
	private volatile boolean stopped = false;

	public Downloader(DownloadListener listener) {
		this.listener = listener;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	/**
	 * Downloads the url into savePath/fileName on the calling thread: onStart, onProgress for each
	 * block, then onFinished, or onFailed for a refusal or an I/O error. stop() ends it quietly.
	 */
	public void start() {
		stopped = false;
		String filePath = new File(savePath, fileName).getPath();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				listener.onFailed("HTTP " + connection.getResponseCode() + " for " + url);
				return;
			}
			float total = connection.getContentLength();
			listener.onStart(filePath);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(filePath);
			try {
				byte[] buffer = new byte[8192];
				float done = 0;
				for (int n; !stopped && (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					listener.onProgress(done, total);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!stopped) {
				listener.onFinished(filePath);
			}
		} catch (IOException e) {
			listener.onFailed(String.valueOf(e));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void stop() {
		stopped = true;
	}
}
