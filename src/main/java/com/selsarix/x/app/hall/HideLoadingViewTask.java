package com.selsarix.x.app.hall;

/**
 * Stops and detaches the loading view but keeps it, so the next show reuses it; 8 is View.GONE.
 */
class HideLoadingViewTask implements Runnable {

	HideLoadingViewTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingView != null) {
			activity.loadingView.stop();
			activity.loadingView.setVisibility(8);
			activity.getContentView().removeView(activity.loadingView);
		}
	}

	final HallActivity activity;

}
