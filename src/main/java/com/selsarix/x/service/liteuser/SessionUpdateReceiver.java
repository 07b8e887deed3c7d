/*
 * Broadcast receiver that copies a pushed session token into LiteUserService. It ignores a missing
 * token and both error markers, so a known-bad value never replaces the current session.
 */
package com.selsarix.x.service.liteuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selsarix.x.framework.utils.Logger;

class SessionUpdateReceiver extends BroadcastReceiver{

	final LiteUserService service;
	
	SessionUpdateReceiver(LiteUserService service){
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

	      if (intent.getAction().equals("BROADCAST_CCC_ON_SESSION_UPDATE_ACTION")) {
	    	  Bundle bundle = intent.getExtras();
	    	  // Missing extras give null, which is treated as no token.
	    	  String session = bundle == null ? null : bundle.getString("BROADCAST_CCC_ON_SESSION_UPDATE_EXTRA_SESSION");
	    	  Logger.log("session","receive session is "
	    			  + (session == null || session.equals("") ? "empty" : "<hidden>"));
	    	  if(session == null || session.equals("ERRORCODE_SESSION_NOT_EXIST") || session.equals("ERRORCODE_SESSION_NOT_LOADED")){

	    		  return;
	    	  }else{
	    		  // Writes the field directly; the next getSession returns this token without
	    		  // initializing again.
	    		  service.session =session;
	    	  }
	    	  
	      }
	}

}
