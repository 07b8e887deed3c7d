/*
 * Shows the activity's loading spinner on the UI thread. It builds the spinner on first use and
 * reuses it after HideLoadingViewTask detaches it.
 */
package com.selsarix.x.app.hall;

import android.view.Gravity;
import android.view.View;

import com.selsarix.x.app.hall.view.widget.progress.CircleProgressView2;
import com.selsarix.x.framework.app.SelsarixApplication;

class ShowLoadingViewTask implements Runnable {

	ShowLoadingViewTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Created once and reused: 110 scaled pixels square, centred.
		if (activity.loadingView == null) {
			activity.loadingView = new CircleProgressView2(activity);
			activity.loadingView
					.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
							SelsarixApplication.getScaledSize(110),
							SelsarixApplication.getScaledSize(110), Gravity.CENTER));
		}
		// The parent is null on first use or after a hide; adding a view that already has a parent
		// throws.
		if (activity.loadingView.getParent() == null)
			activity.getContentView().addView(activity.loadingView);
		activity.loadingView.setVisibility(View.VISIBLE);
		// start runs on every show; HideLoadingViewTask calls stop.
		activity.loadingView.start();
	}

	final HallActivity activity;
}
