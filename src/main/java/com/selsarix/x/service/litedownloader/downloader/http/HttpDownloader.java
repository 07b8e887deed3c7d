package com.selsarix.x.service.litedownloader.downloader.http;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.TaskInfo;
import com.selsarix.x.service.litedownloader.data.http.HttpDownloaderInfo;
import com.selsarix.x.service.litedownloader.downloader.Downloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Downloads task.url into savepath+filename. A stopped download keeps its part file and an
 * HttpDownloaderInfo record beside it (filename + ".info"); the next run asks for the rest with a
 * Range header and starts over when the server sends the whole file.
 */
public class HttpDownloader extends Downloader {
	private HttpURLConnection connection = null;
	private InputStream input = null;
	private RandomAccessFile output = null;
	private HttpDownloaderInfo record = new HttpDownloaderInfo();
	private volatile boolean stopRequested = false;
	private volatile boolean deleteRequested = false;

	@Override
	protected TaskInfo prepare() throws OnErrorException {
		TaskInfo info = getTask().info;
		record.checksum = getTask().url.hashCode();
		long offset = 0;
		try {
			File file = getFile();
			if (file != null && file.exists()) {
				HttpDownloaderInfo saved = HttpDownloaderInfo.parseJObject(readRecord(), HttpDownloaderInfo.class);
				if (saved != null && saved.checksum == record.checksum) {
					offset = Math.min(saved.current, file.length());
				}
			}
			connection = (HttpURLConnection) new URL(getTask().url).openConnection();
			connection.setReadTimeout(1000);
			if (offset > 0) {
				connection.setRequestProperty("Range", "bytes=" + offset + "-");
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw error(code, "HTTP " + code + " " + getTask().url);
			}
			if (code == HttpURLConnection.HTTP_OK) {
				offset = 0;
			}
			long rest = connection.getContentLength();
			info.length = rest < 0 ? -1 : offset + rest;
			if (file == null) {
				getTask().savepath = selectStoragePath(getTask(), info.length);
				if (getTask().savepath == null) {
					getTask().savepath = "";
					throw error(DownloadError.ERRCODE_NO_DISK_SPACE, "no storage with room for " + info.length + " bytes");
				}
				file = getFile();
			}
			output = new RandomAccessFile(file, "rw");
			output.setLength(offset);
			output.seek(offset);
			input = connection.getInputStream();
		} catch (IOException e) {
			throw error(0, e.toString());
		}
		info.current = offset;
		record.current = offset;
		record.length = info.length;
		return info;
	}

	@Override
	protected void startDownload() {
		writeRecord();
	}

	@Override
	protected void download() throws OnDeleteException, OnErrorException, OnStopException {
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = read(buffer)) >= 0;) {
				output.write(buffer, 0, n);
				record.current += n;
				checkRequests();
			}
		} catch (IOException e) {
			throw error(0, e.toString());
		} finally {
			getTask().info.current = record.current;
			writeRecord();
		}
		if (record.length >= 0 && record.current < record.length) {
			throw error(0, "connection closed at " + record.current + " of " + record.length);
		}
		new File(getFile().getPath() + ".info").delete();
	}

	/** A read that waits for the server still takes a stop or delete each read timeout. */
	private int read(byte[] buffer) throws IOException, OnDeleteException, OnStopException {
		while (true) {
			try {
				return input.read(buffer);
			} catch (SocketTimeoutException e) {
				checkRequests();
			}
		}
	}

	private void checkRequests() throws OnDeleteException, OnStopException {
		if (deleteRequested) {
			throw new OnDeleteException();
		}
		if (stopRequested) {
			throw new OnStopException();
		}
	}

	@Override
	protected void onStopRequested() {
		stopRequested = true;
	}

	@Override
	protected void onDeleteRequested() {
		deleteRequested = true;
	}

	@Override
	protected void deleteFiles() {
		File file = getFile();
		if (file != null) {
			file.delete();
			new File(file.getPath() + ".info").delete();
		}
	}

	@Override
	protected float getProgress() {
		return record.current;
	}

	@Override
	protected void release() {
		try {
			if (output != null) {
				output.close();
			}
		} catch (IOException e) {
			Logger.log("HttpDownloader close: " + e);
		}
		output = null;
		if (connection != null) {
			connection.disconnect();
		}
		connection = null;
		input = null;
		if (deleteRequested) {
			deleteFiles();
		}
	}

	/** The download's file, or null while no storage is chosen. */
	private File getFile() {
		String savepath = getTask().savepath;
		return savepath == null || savepath.length() == 0 ? null : new File(savepath + getTask().filename);
	}

	private String readRecord() {
		try {
			RandomAccessFile in = new RandomAccessFile(getFile().getPath() + ".info", "r");
			try {
				return in.readUTF();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	private void writeRecord() {
		File file = getFile();
		if (file == null) {
			return;
		}
		try {
			RandomAccessFile out = new RandomAccessFile(file.getPath() + ".info", "rw");
			try {
				out.setLength(0);
				out.writeUTF(record.toString());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Logger.log("HttpDownloader record: " + e);
		}
	}

	private OnErrorException error(int code, String message) {
		DownloadError error = new DownloadError();
		error.errcode = code;
		error.error = message;
		return new OnErrorException(error);
	}
}
