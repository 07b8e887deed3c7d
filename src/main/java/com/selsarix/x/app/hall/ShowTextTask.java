package com.selsarix.x.app.hall;

import android.widget.TextView;

import com.selsarix.x.framework.app.SelsarixApplication;

class ShowTextTask implements Runnable {

	ShowTextTask(HallActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// Created once and reused: white text (-1), wrap_content (-2) both ways, centred (17).
		if (activity.messageView == null) {
			activity.messageView = new TextView(activity);
			activity.messageView.setTextSize(SelsarixApplication.getScaledTextSize(36));
			activity.messageView.setTextColor(-1);
			activity.messageView
					.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
							-2, -2, 17));
		}
		// Attached only when it has no parent; the text is replaced on every call.
		if (activity.messageView.getParent() == null)
			activity.getContentView().addView(activity.messageView);
		activity.messageView.setText(text);
		activity.messageView.setVisibility(0);
	}

	final HallActivity activity;
	final String text;

}
