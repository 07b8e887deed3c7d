/*
 * Receives push broadcasts for the app and hands message bodies to one listener. register builds a
 * single instance, subscribes it to the registration and message actions, and starts registration.
 * A background PushRegisterTask then polls the registration status that this receiver records.
 */
package com.selsarix.x.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PushReceiver extends BroadcastReceiver {
	private static PushReceiver instance = null;
	/**
	 * Written by onReceive and read by PushRegisterTask on the scheduler thread; volatile makes
	 * each new status visible there. 0 means no reply yet.
	 */
	volatile int regId = 0;

	private PushListener listener = null;
	
	public PushReceiver(PushListener listener) {
		Logger.info("SelsarixPUSH","SelsarixPUSH init listener:"+listener+"   pkg:"+SelsarixApplication.getContext().getPackageName());
		this.listener = listener;
		
		// The task shuts this one-thread scheduler down itself; the first check runs 3 s after
		// construction and then every 3 s.
		ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
		scheduler.scheduleAtFixedRate(new PushRegisterTask(this,scheduler), 3 * 1000L, 3 * 1000L, TimeUnit.MILLISECONDS);
	
	}
	
	public static synchronized void register(
			PushListener listener) {
		// Only the first call does anything, so any later listener is ignored.
		if (instance == null) {
			instance = new PushReceiver(listener);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.selsarix.push.BC.REG");
	        filter.addAction("com.selsarix.push.BC.MSG");
	        SelsarixApplication.getContext().registerReceiver(instance, filter);
			com.obbetia.framework.skysdk.push.PushRegistration.register(SelsarixApplication.getContext(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_TOKEN");
			SelsarixApplication.addListener(new PushApplicationListener());
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.selsarix.push.BC.MSG")) {
			String msg = intent.getStringExtra("MSG_RESULT_KEY");
			Logger.debug("SelsarixPUSH", "msg======" + msg+"   listener:"+listener);
			if(listener != null){
				listener.onMessage(msg);
			}
		} else if (intent.getAction().equals("com.selsarix.push.BC.REG")) {
			this.regId = intent.getIntExtra("REGID_RESULT_KEY", 0);
			String rid = intent.getStringExtra("REGID_RESULT_REGID_KEY");
			Logger.debug("SelsarixPUSH", "result ===" + regId + ",rid===" + rid);
		}
		
	}
	
}
