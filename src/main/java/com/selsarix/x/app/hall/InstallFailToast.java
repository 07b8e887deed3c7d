/*
 * Picks a failure toast for an install result by matching substrings in the reason. The cases are
 * insufficient storage, no SD card and invalid APK, with a generic failure otherwise. A zero code
 * or a null reason shows nothing.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.app.hall.view.widget.ToastManager;

class InstallFailToast implements Runnable {

	InstallFailToast(InstallCallback outer, int code, String reason) {
		this.outer = outer;
		this.code = code;
		this.reason = reason;
	}

	@Override
	public void run() {
		// InstallCallback posts this task for successes too, so code 0 is skipped here.
		if (code != 0) {
			if (reason != null) {
				// Checks run in order, so a reason containing several markers gets the message of
				// the first match.
				if (reason.contains("INSTALL_FAILED_INSUFFICIENT_STORAGE"))
					ToastManager
							.getInstance()
							.showMessage(
									outer.activity.context
											.getResources()
											.getString(
													R.string.toast_install_failed_nospc));
				else if (reason.contains("nosdcard"))
					ToastManager.getInstance().showMessage(
							outer.activity.context.getResources().getString(
									R.string.toast_install_failed_nosdcard));
				else if (reason.contains("INSTALL_FAILED_INVALID_APK"))
					ToastManager
							.getInstance()
							.showMessage(
									outer.activity.context
											.getResources()
											.getString(
													R.string.toast_install_failed_invalid_apk));
				else
					ToastManager.getInstance().showMessage(
							outer.activity.context.getResources().getString(
									R.string.toast_install_failed));
			}

		}
	}

	final InstallCallback outer;
	final int code;
	final String reason;
}
