/*
 * Broadcast receiver holding the application object; onReceive compares the action with the
 * liteservice ON_CREATE action and does nothing either way.
 */
package com.selsarix.x.framework.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiteServiceReceiver extends BroadcastReceiver {
	
	final SelsarixApplication application;
	
	LiteServiceReceiver(SelsarixApplication application){
		this.application = application;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("selsarix.liteservice.action.ON_CREATE")) {
			// no action is taken for this broadcast
		}
	}
}
