/*
 * Turns home-key broadcasts into calls on HomeKeyListener objects. register creates a receiver for
 * two actions. Listeners go into one static list shared by all receivers, and each receiver also
 * remembers its own so that unregister removes only those. A close-system-dialogs broadcast with
 * reason homekey, or a hot-key broadcast with specialKey 3, notifies every listener in the shared
 * list.
 */
package com.selsarix.x.app.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeKeyReceiver extends BroadcastReceiver{
	/**
	 * Static, so any receiver's event notifies listeners added through every live receiver.
	 */
	private static List<HomeKeyListener> listeners = new ArrayList<HomeKeyListener>();
	private final List<HomeKeyListener> ownListeners = new ArrayList<HomeKeyListener>();
	/**
	 * Static, so the 100 ms repeat filter applies across all receivers.
	 */
	private static long lastHotKeyTime = 0;
	//接收action:com.android.sky.SendHotKey, extra=specialKey, intType
	//specialKey = 3,home
	public static synchronized HomeKeyReceiver register(Context context){
		HomeKeyReceiver receiver = new HomeKeyReceiver();
		// The same receiver is registered for both actions, so one unregisterReceiver call removes
		// both.
		context.registerReceiver(receiver, new IntentFilter("com.android.sky.SendHotKey"));
		context.registerReceiver(receiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
		return receiver;
	}
	
	public static synchronized void unregister(Context context, HomeKeyReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
			for (HomeKeyListener l : receiver.ownListeners) {
				listeners.remove(l);
			}
			receiver.ownListeners.clear();
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {  
			String reason = intent.getStringExtra("reason");  
			if (TextUtils.equals(reason, "homekey"))  {  
				notifyListeners();
			}  
			else if (TextUtils.equals(reason, "recentapps"))  {  
			}  
		}
		if(action.equals("com.android.sky.SendHotKey")){
			int code = intent.getExtras().getInt("specialKey");
			if(code == 3){
				long current = System.currentTimeMillis();
				// ignore home key events repeated within 100 ms
				if(current-lastHotKeyTime > 100){
					notifyListeners();
				}
				// Updated even for suppressed events, so presses arriving every 50 ms trigger only
				// the first notification.
				lastHotKeyTime = current;
			}
		}		
	}
	
	private void notifyListeners() {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onHomeKeyPressed();
		}
	}
	
	public void addListener(HomeKeyListener listener){
		if(listener != null){
			listeners.add(listener);
			ownListeners.add(listener);
		}
	}

}
