/*
 * Posted by TopicView.onViewReady to detach a finished progress overlay from its item, make the
 * item clickable again and drop both bookkeeping entries.
 */
package com.selsarix.x.app.hall.topic;

import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;

class ProgressViewRemover implements Runnable {
	final TopicView owner;
	final CircleProgressView progressView;
	ProgressViewRemover(TopicView owner, CircleProgressView view) {
		this.owner = owner;
		progressView = view;
	}

	@Override
	public void run() {
		FocusLayout baseView = (FocusLayout) owner.progressViews.get(progressView);
		int count = baseView.getChildCount();
		Logger.debug("", "baseView id = " + baseView.getId());
		// The overlay is the last child because message 103 appended it with addView.
		baseView.removeViewAt(count - 1);
		baseView.setClickable(true);
		owner.progressViews.remove(progressView);
		owner.progressItemIds.remove(baseView.getId());
	}
}
