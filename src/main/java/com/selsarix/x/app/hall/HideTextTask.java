package com.selsarix.x.app.hall;

import android.view.View;

/**
 * Hides and detaches the message view, keeping it for reuse.
 */
class HideTextTask implements Runnable {

	HideTextTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.messageView != null) {
			activity.messageView.setVisibility(View.GONE);
			activity.getContentView().removeView(activity.messageView);
		}
	}

	final HallActivity activity;

}
