/*
 * Holds one shared request queue and downloader, built once by the static initializer the first
 * time the class is used. Every task started by StartDownloadRunnable therefore goes through the
 * same instances.
 */
package com.selsarix.x.service.litedownloader2;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;
import com.duowan.mobile.netroid.x;

import java.io.File;

public class RequestQueueHolder {

	private static com.duowan.mobile.netroid.toolbox.c downloader = null;
	private static x requestQueue = null;

	static {
        BasicNetwork network = new BasicNetwork(new com.duowan.mobile.netroid.c.b("downloader.example", null), "UTF-8");
        // The queue's cache sits in a "cache" subfolder of the app's internal cache directory.
        requestQueue = new x(network, 10, new com.duowan.mobile.netroid.a.a(new File(SelsarixApplication.getContext().getCacheDir(), "cache")));
		requestQueue.a();
		downloader = new com.duowan.mobile.netroid.toolbox.c(requestQueue, 1);
	}

	public static com.duowan.mobile.netroid.toolbox.c getDownloader() {
		return downloader;
	}
}
