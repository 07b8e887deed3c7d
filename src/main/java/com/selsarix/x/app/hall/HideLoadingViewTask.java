package com.selsarix.x.app.hall;

import android.view.View;

/**
 * Stops and detaches the loading view but keeps it, so the next show reuses it.
 */
class HideLoadingViewTask implements Runnable {

	HideLoadingViewTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingView != null) {
			activity.loadingView.stop();
			activity.loadingView.setVisibility(View.GONE);
			activity.getContentView().removeView(activity.loadingView);
		}
	}

	final HallActivity activity;

}
