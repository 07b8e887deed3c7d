/*
 * Static entry point that binds to the entry service, unbinds from it, and fetches the
 * ILiteService from it. start posts a BindTask to SelsarixApplication once; stop unbinds and
 * clears the flag so that a later start posts again.
 */
package com.selsarix.x.service.liteservice;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.liteservice.aidl.ILiteEntryService;
import com.selsarix.x.service.liteservice.aidl.ILiteService;

public class LiteServiceManager {
	/**
	 * Read and written only inside the class-locked start and stop. It is set before the posted
	 * task runs, so a second start call never queues a second bind.
	 */
	private static boolean started; 

	public LiteServiceManager() {
	}
	
	public static synchronized void start(Context context) {
		if(!started) {
			started = true;
			SelsarixApplication.post(new BindTask(context));
		}
	}
	
	public static synchronized void stop(Context context) {
		if(started) {
			LiteEntryConnection.instance.unbind(context);
			started = false;
		}
	}
	
	public static ILiteService getLiteService() {
		ILiteService service = null;
		try {
			ILiteEntryService que = (ILiteEntryService) LiteEntryConnection.instance.getService();
			// Only RemoteException is caught; it is printed and null is returned.
			service = que.getLiteService();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return service;
	}
}
