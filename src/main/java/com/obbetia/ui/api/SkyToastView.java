/*
 * Dialog-based toast whose dismiss first removes pending what-0 messages from its handler, so
 * queued messages are not delivered afterwards; handler must be non-null.
 */
package com.obbetia.ui.api;

import android.app.Dialog;
import android.os.Handler;

public class SkyToastView extends Dialog {
	Handler handler;

	@Override
	public void dismiss() {

		if(handler.hasMessages(0))
		{
			handler.removeMessages(0);
		}
		super.dismiss();

	}

	protected SkyToastView() {
		super(null);
	}
}
