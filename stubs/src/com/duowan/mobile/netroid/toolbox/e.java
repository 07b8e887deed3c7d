/*
 * Stand-in for Netroid's download controller (com.duowan.mobile.netroid, not served). a() is the
 * status: 0 waiting, 1 downloading, 2 paused, 3 done, 4 discarded; c() pauses, d() resumes,
 * e() discards. The file is written as <path>.tmp (resumed from its length with a Range request
 * when the server allows) and moved to <path> when complete.
 */
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class e implements Runnable {
	static final int WAITING = 0, DOWNLOADING = 1, PAUSE = 2, SUCCESS = 3, DISCARD = 4;

	final c downloader;
	final String path;
	final String url;
	final p<Void> listener;
	volatile int status = WAITING;

	e(c downloader, String path, String url, p<Void> listener) {
		this.downloader = downloader;
		this.path = path;
		this.url = url;
		this.listener = listener;
	}

	public int a() {
		return status;
	}

	public void c() {
		synchronized (downloader) {
			if (status == WAITING || status == DOWNLOADING) {
				status = PAUSE;
				downloader.schedule();
			}
		}
	}

	public void d() {
		synchronized (downloader) {
			if (status == PAUSE) {
				status = WAITING;
				downloader.schedule();
			}
		}
	}

	/** Drops the download and its partial file; the listener hears b(). */
	public void e() {
		synchronized (downloader) {
			if (status == DISCARD) {
				return;
			}
			if (status != DOWNLOADING) {
				new File(path + ".tmp").delete();
			}
			status = DISCARD;
			downloader.remove(this);
		}
		listener.b();
	}

	public void run() {
		listener.a();
		File tmp = new File(path + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = downloader.queue.network.open(url, tmp.length());
			boolean resumed = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			long done = resumed ? tmp.length() : 0;
			long total = done + conn.getContentLengthLong();
			tmp.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp, resumed);
			try {
				byte[] buf = new byte[8192];
				long percent = -1;
				for (int n; status == DOWNLOADING && (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					done += n;
					if (total <= 0 || done * 100 / total != percent) {
						percent = total <= 0 ? -1 : done * 100 / total;
						listener.a(total, done);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			synchronized (downloader) {
				if (status == DISCARD) {
					tmp.delete();
				}
				if (status != DOWNLOADING) {
					return;
				}
				new File(path).delete();
				if (!tmp.renameTo(new File(path))) {
					throw new IOException("cannot move " + tmp + " to " + path);
				}
				status = SUCCESS;
				downloader.remove(this);
			}
			listener.a((Void) null);
		} catch (IOException err) {
			fail(new NetroidError(err));
		} catch (NetroidError err) {
			fail(err);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** A failed download pauses, keeping its partial file for d(). */
	private void fail(NetroidError error) {
		synchronized (downloader) {
			if (status == DOWNLOADING) {
				status = PAUSE;
				downloader.schedule();
			} else if (status == DISCARD) {
				new File(path + ".tmp").delete();
			}
		}
		listener.a(error);
	}
}
