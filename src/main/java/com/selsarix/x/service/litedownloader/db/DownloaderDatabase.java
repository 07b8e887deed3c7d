/*
 * Process-wide database file named db_downloader; init must run before getInstance, which returns
 * null until then, and later init calls keep the first instance.
 */
package com.selsarix.x.service.litedownloader.db;

import android.content.Context;

public class DownloaderDatabase extends DatabaseManager {
	private static DownloaderDatabase instance = null;
	
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new DownloaderDatabase(context);
		}
	}
	
	public static DownloaderDatabase getInstance() {
		return instance;
	}
	
	private DownloaderDatabase(Context context) {
		super(context, "db_downloader");
	}
}
