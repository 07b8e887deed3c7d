/*
 * Shows the install-success toast, reading its string from the activity's resources on the UI
 * thread where InstallCallback posts it.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.app.hall.view.widget.ToastManager;

class InstallSuccessToast implements Runnable {

	InstallSuccessToast(InstallCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		String message = outer.activity.getResources().getString(
				R.string.toast_install_success);
		ToastManager.getInstance().showMessage(message);

	}

	final InstallCallback outer;
}
