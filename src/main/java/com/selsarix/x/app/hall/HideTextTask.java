package com.selsarix.x.app.hall;

/**
 * Hides (8 is View.GONE) and detaches the message view, keeping it for reuse.
 */
class HideTextTask implements Runnable {

	HideTextTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.messageView != null) {
			activity.messageView.setVisibility(8);
			activity.getContentView().removeView(activity.messageView);
		}
	}

	final HallActivity activity;

}
