package com.selsarix.x.service.litedownloader.setup;

import android.content.Context;

import com.selsarix.x.service.litedownloader.db.DownloaderDatabase;

/**
 * Opens the downloader's database; runs before DownloadManager is first used, since the manager
 * loads its tasks from that database when it is created.
 */
public class DownloaderSetup {
	public static void init(Context context) {
		DownloaderDatabase.init(context);
	}
}
