/*
 * Posted by LiteUpgradeDownloader.download. The first run builds the downloader's task from the
 * shared queue and records its save path, and each later run calls d() on that same task while
 * ignoring its own path and url.
 */
package com.selsarix.x.service.liteupgrade;

import android.util.Log;

class DownloadTask2 implements Runnable {
    final LiteUpgradeDownloader downloader;
    final String savePath;
    final String url;

    DownloadTask2(LiteUpgradeDownloader downloader, String savePath, String url) {
        this.downloader = downloader;
        this.savePath = savePath;
        this.url = url;
    }

    @Override
    public void run() {
        Log.i("upgrade", "LiteUpgradeDownloader dc:" + this.downloader.downloadTask + "   save_path:" + this.savePath + "   url:" + this.url);
        if (this.downloader.downloadTask == null) {
            this.downloader.downloadTask = LiteUpgradeDownloader.getDownloadQueue().a(this.savePath, this.url, this.downloader.listener);
            this.downloader.savePath = this.savePath;
        } else {
            this.downloader.downloadTask.d();
        }
    }
}
