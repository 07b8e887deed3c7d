/*
 * Process-wide receiver for package install and removal broadcasts. It fans each broadcast out as
 * a PackageAddedTask or PackageRemovedTask per registered listener through
 * SelsarixApplication.post.
 */
package com.selsarix.x.framework.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PackageChangeReceiver extends BroadcastReceiver {	
	
	private static PackageChangeReceiver instance = new PackageChangeReceiver();
    public static synchronized PackageChangeReceiver getInstance() {
        return instance;
    }	

    /**
     * Guarded by its own lock; a listener added twice gets each event twice.
     */
    private List<PackageEventListener> listeners = new ArrayList<PackageEventListener>();

    public void addListener(PackageEventListener l){
        synchronized (listeners) {
            listeners.add(l);
        }
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		
        synchronized (listeners) {
        	
        	// With no listeners, the broadcast is dropped before its action is read.
        	if(listeners.size()<1)return;

        	// The two checks are independent and any other action posts nothing. Every task made
        	// for one broadcast shares the same Intent object.
        	if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
        		Log.d("intent", "android.intent.action.PACKAGE_ADDED");
    		    for (PackageEventListener l : listeners) {
    			    SelsarixApplication.post(new PackageAddedTask(this, l, intent));
    		    }
        	}
        	
        	if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
        		Log.d("intent", "android.intent.action.PACKAGE_REMOVED");
        		for (PackageEventListener l : listeners) {
    			    SelsarixApplication.post(new PackageRemovedTask(this, l, intent));
    		    }
        	}
        }
	}
}
