/*
 * Bridges push messages into app broadcasts: when enabled, it registers itself with PushReceiver
 * and resends each message it gets as a "litepush_msg_action" broadcast.
 */
package com.selsarix.x.service.push;

import android.content.Context;
import android.content.Intent;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;

public class PushMessageForwarder implements PushListener {

	private Context context = null;
	
	public PushMessageForwarder(Context ctx){
		this.context = ctx;
		
		try{
			if(SelsarixApplication.getVersion().major >= 5){
				Boolean enable = true;
				try{
					// A null value makes the unboxing in the check below throw, and a non-Boolean
					// value makes the cast throw; in either case the catch leaves push
					// unregistered.
					enable = (Boolean)MetaDataUtil.getMetaData(context, context.getPackageName(), "enable_selsarix_push");
					Logger.debug("SelsarixPUSH", "enable_selsarix_push:"+enable);
					if(enable){
						PushReceiver.register(this);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onMessage(String msg) {
		Intent intent=new Intent("litepush_msg_action");
		intent.putExtra("litepush_msg_key", msg);
		this.context.sendBroadcast(intent);
	}
}
