/*
 * Holds one static download queue shared by all instances, plus per-instance state the helpers
 * use: the callback, the current task and its save path. download() posts a DownloadTask2, and
 * events return through a DownloadListener bound to this instance.
 */
package com.selsarix.x.service.liteupgrade;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.FrameworkHelper;
import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;
import com.duowan.mobile.netroid.x;

import java.io.File;

public class LiteUpgradeDownloader {

	private static com.duowan.mobile.netroid.toolbox.c downloadQueue = null;
	private static x netroid = null;

	static {
		// Built once when the class is first used and reads the application context's cache
		// directory, so SelsarixApplication must already have a context by then.
		netroid = new x(new BasicNetwork(new com.duowan.mobile.netroid.c.b("updater.example", null), "UTF-8"), 2,new com.duowan.mobile.netroid.a.a(new File(SelsarixApplication.getContext().getCacheDir(),"cache")));
		netroid.a();
		downloadQueue = new com.duowan.mobile.netroid.toolbox.c(netroid, 1);
	}

	static com.duowan.mobile.netroid.toolbox.c getDownloadQueue() {
		return downloadQueue;
	}

	UpgradeCallback callback = null;

	public void setCallback(UpgradeCallback callback) {
		this.callback = callback;
	}

	com.duowan.mobile.netroid.toolbox.e downloadTask = null;

	synchronized public void download(String save_path, String url) {
		FrameworkHelper.postTask(new DownloadTask2(this, save_path, url));
	}

	String savePath = null;

	p<Void> listener = new DownloadListener(this);

}
