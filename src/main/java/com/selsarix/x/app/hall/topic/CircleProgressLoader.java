/*
 * Runnable that, for each id-to-package entry in the map, obtains a progress view for that package
 * and reports it to the owning TopicView's handler. Map keys must be Integer and values String, or
 * the casts throw. A found view goes out as message 103 with the view in obj and the package name
 * in its data. A missing view goes out as message 104 with package name and item id, but only when
 * init is false.
 */
package com.selsarix.x.app.hall.topic;

import android.os.Bundle;
import android.os.Message;

import com.selsarix.x.app.hall.view.widget.CircleProgressViewFactory;
import com.selsarix.x.app.hall.view.widget.TaskProgressView;
import com.selsarix.x.framework.utils.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

class CircleProgressLoader implements Runnable {
    final Map pkgNameMap;
    final boolean init;
    final String prefix;
    final TopicView owner;

    CircleProgressLoader(TopicView owner, Map pkgNameMap, String prefix, boolean init) {
        this.owner = owner;
        this.pkgNameMap = pkgNameMap;
        this.prefix = prefix;
        this.init = init;
    }

    @Override
    public void run() {
        Iterator iter = pkgNameMap.entrySet().iterator();
        while (iter.hasNext()) {
            Entry entry = (Entry) iter.next();
            String pkgname = (String) entry.getValue();
            int relid = (Integer) entry.getKey();
            boolean isInstalled = owner.isPackageInstalled(pkgname);
            // The view key is prefix plus id: prefix "t" and relid 7 give "t7". The same prefix
            // also serves as the log tag below.
            TaskProgressView view = CircleProgressViewFactory.obtainView(owner.context, pkgname, prefix + relid, isInstalled, init);
            // A fresh Message and Bundle is built per entry because each sent message belongs to
            // the handler's queue from then on.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("pkgName", pkgname);
            bundle.putInt("itemId", relid);
            if (view == null) {
                Logger.info(prefix, "circleProgressViewList == null, bInit = " + init);
                // During initial loading a missing view is only logged and no message is sent.
                if (!init) {
                    msg.what = 104;
                    msg.setData(bundle);
                    owner.handler.sendMessage(msg);
                }
            } else {
                bundle.putString("pkgName", pkgname);
                msg.setData(bundle);
                msg.obj = view;
                msg.what = 103;
                owner.handler.sendMessage(msg);
            }
        }
    }
}
