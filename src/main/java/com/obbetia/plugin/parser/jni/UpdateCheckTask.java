/*
 * Runnable started by checkUpdate. It copies the SoFileBean's version, URL, MD5 and size into the
 * manager's shared fields, then starts the version check unless version, URL or MD5 is empty.
 */
package com.obbetia.plugin.parser.jni;

import android.util.Log;

import com.obbetia.webSDK.webservice.tcappstore.SoFileBean;

class UpdateCheckTask implements Runnable
{
    final PluginManager manager;
    final SoFileBean bean;

    UpdateCheckTask(PluginManager manager, SoFileBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    public void run() {
        // These fields must be set before checkVersion runs, because onFinished later reads md5
        // and version from the manager.
        manager.version = bean.fileVersion;
        manager.url = bean.fileUrl;
        manager.md5 = bean.MD5;
        manager.size = bean.fileSize;
        Log.d("plugin", "checkPluginLib---version:" + manager.version + " url:"
            + manager.url + " md5:" + manager.md5 + " size:" + manager.size);

        // check version and update
        if (manager.version.equals("")
            || manager.url.equals("")
            || manager.md5.equals("")) {
            Log.d("plugin", "get update data error!!!!");
        }
        else {
            manager.checkVersion(manager.version, manager.url);
        }
    }
}
