/*
 * Receiver held by one ThemeActivity that, on the theme-change action, notifies that activity's
 * view tree and then marks its key loaded.
 */
package com.selsarix.x.uipackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

class ThemeChangeReceiver extends BroadcastReceiver{
	final ThemeActivity activity;
	
	ThemeChangeReceiver(ThemeActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("selsarix.intent.action.THEME_CHANGE")){ 
    		// Needs a content view already set whose root is a ViewGroup; otherwise the cast fails
    		// or a null root is passed on.
    		ViewGroup rootView =(ViewGroup) ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    		activity.notifyThemeChanged(rootView);
    		SkinManager.getInstance().markLoaded(activity.className);
         } 
	}
}
