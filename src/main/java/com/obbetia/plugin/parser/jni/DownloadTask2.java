/*
 * Runs one plugin download on its own thread. It points the manager's shared downloader at the
 * given URL, names the target file libvideoparsetemp under the plugin lib directory, and starts
 * the download.
 */
package com.obbetia.plugin.parser.jni;

import android.util.Log;

class DownloadTask2 extends Thread
{
    final PluginManager manager;

    final String downloadUrl;

    DownloadTask2(PluginManager manager, String downloadUrl) {
        this.manager = manager;
        this.downloadUrl = downloadUrl;
    }

    public void run() {
        Log.d("plugin", " start download url:" + downloadUrl
            + " name:libvideoparsetemp sopath:" + PluginManager.libPath);
        manager.downloader.setUrl(downloadUrl);
        manager.downloader.setFileName("libvideoparsetemp");
        manager.downloader.setSavePath(PluginManager.libPath);
        manager.downloader.start();
    }
}
