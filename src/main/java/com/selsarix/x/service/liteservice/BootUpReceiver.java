/*
 * Receives broadcasts and posts each intent, along with this receiver and the context, as a
 * BootUpAction through SelsarixApplication, so none of the work happens inside onReceive.
 */
package com.selsarix.x.service.liteservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsarix.x.framework.app.SelsarixApplication;

public class BootUpReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SelsarixApplication.post(new BootUpAction(this, intent, context));
	}

}
