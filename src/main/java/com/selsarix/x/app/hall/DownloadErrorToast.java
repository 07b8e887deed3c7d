/*
 * Shows the no-space download toast, using the resources of the activity's context reached through
 * the owning DownloadCallback.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.app.hall.view.widget.ToastManager;

class DownloadErrorToast implements Runnable {

	DownloadErrorToast(DownloadCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		ToastManager.getInstance().showMessage(
				outer.activity.context.getResources().getString(
						R.string.toast_download_error_nospc));
	}

	final DownloadCallback outer;
}
