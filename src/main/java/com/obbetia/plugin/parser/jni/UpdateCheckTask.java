package com.obbetia.plugin.parser.jni;

import android.util.Log;

import com.obbetia.webSDK.webservice.tcappstore.SoFileBean;

class UpdateCheckTask implements Runnable
{
    final PluginManager outer;
    final SoFileBean bean;

    UpdateCheckTask(PluginManager newouter, SoFileBean newbean) {
        outer = newouter;
        bean = newbean;
    }

    public void run() {
        outer.version = bean.fileVersion;
        outer.url = bean.fileUrl;
        outer.md5 = bean.MD5;
        outer.size = bean.fileSize;
        Log.d("plugin", "checkPluginLib---version:" + outer.version + " url:"
            + outer.url + " md5:" + outer.md5 + " size:" + outer.size);

        // check version and update
        if (outer.version.equals("")
            || outer.url.equals("")
            || outer.md5.equals("")) {
            Log.d("plugin", "get update data error!!!!");
        }
        else {
            outer.checkVersion(outer.version, outer.url);
        }
    }
}
