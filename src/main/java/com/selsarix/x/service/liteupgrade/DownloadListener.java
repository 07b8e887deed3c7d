/*
 * Turns download events into UpgradeCallback calls on the owning LiteUpgradeDownloader. Each
 * override logs an event name and, when the downloader has a callback set, forwards to onStart,
 * onError, onCancel, onProgress or onSuccess. The callback field is read at each event, so a
 * callback set after construction still receives events. Exceptions thrown by the callback are
 * caught and dropped, so they never reach the code that raised the event.
 */
package com.selsarix.x.service.liteupgrade;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

class DownloadListener extends p<Void> {
    final LiteUpgradeDownloader downloader;

    DownloadListener(LiteUpgradeDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void a() {
        Log.i("upgrade", "onPreExecute");
        try {
            if (this.downloader.callback != null) {
                this.downloader.callback.onStart();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void a(NetroidError error) {
        Log.i("upgrade", "onError");
        try {
            if (this.downloader.callback != null) {
                this.downloader.callback.onError();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void b() {
        Log.i("upgrade", "onCancel");
        try {
            if (this.downloader.callback != null) {
                this.downloader.callback.onCancel();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void a(long total, long transferred) {
        // The percent is computed in long before the int cast, so 3000 of 4000 bytes gives 300000
        // / 4000 = 75. An unknown total gives 0.
        int percent = total > 0 ? (int) ((100 * transferred) / total) : 0;
        Log.i("upgrade", "onProgressChange:" + percent + "%     " + transferred + "/" + total);
        try {
            if (this.downloader.callback != null) {
                this.downloader.callback.onProgress(percent, transferred, total);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void a(Void response) {
        Log.i("upgrade", "onSuccess");
        try {
            // Uses the savePath that DownloadTask2 stored when it created the task, so the saved
            // files get mode 755 recursively; a failure here is ignored and the success callback
            // still runs.
            Runtime.getRuntime().exec("chmod -R 755 " + this.downloader.savePath);
        } catch (Exception e) {
        }
        try {
            if (this.downloader.callback != null) {
                this.downloader.callback.onSuccess();
            }
        } catch (Exception e2) {
        }
    }
}
