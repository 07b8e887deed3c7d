package com.obbetia.plugin.parser.jni;

import android.util.Log;

class DownloadTask2 extends Thread
{
    final PluginManager outer;

    final String downloadUrl;

    DownloadTask2(PluginManager newouter, String downloadUrl) {
        outer = newouter;
        this.downloadUrl = downloadUrl;
    }

    public void run() {
        Log.d("plugin", " start download url:" + downloadUrl
            + " name:libvideoparsetemp sopath:" + PluginManager.libPath);
        outer.downloader.setUrl(downloadUrl);
        outer.downloader.setFileName("libvideoparsetemp");
        outer.downloader.setSavePath(PluginManager.libPath);
        outer.downloader.start();
    }
}
