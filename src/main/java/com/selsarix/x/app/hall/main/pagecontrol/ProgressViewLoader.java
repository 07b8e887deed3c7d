package com.selsarix.x.app.hall.main.pagecontrol;

import android.os.Message;

import com.selsarix.x.app.hall.view.widget.CircleProgressViewFactory;
import com.selsarix.x.app.hall.view.widget.TaskProgressView;
import com.selsarix.x.framework.utils.MetaDataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs off the UI thread: obtains the progress overlay of each item's package and hands it to the
 * controller's handler (1002, data itemId and pkgName). On a click (not init) an item with no
 * overlay gets 1001, which makes it clickable again.
 */
class ProgressViewLoader implements Runnable {
	final PageController controller;
	final HashMap<Integer, String> packages;
	final boolean init;

	ProgressViewLoader(PageController controller, HashMap<Integer, String> packages, boolean init) {
		this.controller = controller;
		this.packages = packages;
		this.init = init;
	}

	@Override
	public void run() {
		for (Map.Entry<Integer, String> entry : packages.entrySet()) {
			String pkgName = entry.getValue();
			TaskProgressView view = CircleProgressViewFactory.obtainView(controller.context, pkgName,
					controller.pageKey + entry.getKey(),
					MetaDataUtil.isAppInstalled(controller.context, pkgName), init);
			if (view == null && init) {
				continue;
			}
			Message msg = controller.handler.obtainMessage(view == null ? 1001 : 1002, view);
			msg.getData().putInt("itemId", entry.getKey());
			msg.getData().putString("pkgName", pkgName);
			controller.handler.sendMessage(msg);
		}
	}
}
