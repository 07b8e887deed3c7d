/*
 * Handles a broadcast forwarded by BootUpReceiver: on boot completion or quick standby resume it
 * starts the entry service and passes the broadcast action along as the "action" extra.
 */
package com.selsarix.x.service.liteservice;

import android.content.Context;
import android.content.Intent;

import com.selsarix.x.framework.utils.Logger;

class BootUpAction implements Runnable {
	final BootUpReceiver receiver;
	final Intent intent;
	final Context context;
	
	BootUpAction(BootUpReceiver receiver, Intent intent, Context context) {
		this.receiver = receiver;
		this.intent = intent;
		this.context = context;
	}
	
	@Override
	public void run() {
		Logger.log("entry", "BootUpReceiver Action:" + intent.getAction());
		// Other actions are logged and ignored. A null action would throw here.
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")
				|| intent.getAction().equals("com.obbetia.broadcast.standby.quick.resume")) {
			Intent service = new Intent("com.selsarix.x.service.liteentry");
			// setPackage keeps the intent inside this app. LiteEntryService.onStartCommand reads
			// the extra to decide whether to run the boot work again.
			service.setPackage(context.getPackageName());		
			service.putExtra("action", intent.getAction());
			context.startService(service);
		}
	}
}
