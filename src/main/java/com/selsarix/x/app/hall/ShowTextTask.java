/*
 * Shows the given text in the activity's centred message view on the UI thread. It creates the
 * view on first use and reuses it after HideTextTask detaches it.
 */
package com.selsarix.x.app.hall;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsarix.x.framework.app.SelsarixApplication;

class ShowTextTask implements Runnable {

	ShowTextTask(HallActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// Created once and reused: white text, wrap_content both ways, centred.
		if (activity.messageView == null) {
			activity.messageView = new TextView(activity);
			activity.messageView.setTextSize(SelsarixApplication.getScaledTextSize(36));
			activity.messageView.setTextColor(Color.WHITE);
			activity.messageView
					.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		// Attaches only when detached, since adding a view that already has a parent throws.
		if (activity.messageView.getParent() == null)
			activity.getContentView().addView(activity.messageView);
		// Text is set on every call, so repeated calls replace the message in place.
		activity.messageView.setText(text);
		activity.messageView.setVisibility(View.VISIBLE);
	}

	final HallActivity activity;
	final String text;

}
