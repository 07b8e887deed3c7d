/*
 * Posted by LitePlayerClientService's constructor; when run, it registers that service's
 * dispatcher as a listener on the player controller's kernel.
 */
package com.selsarix.x.service.liteplayer;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;

class RegisterClientRunnable implements Runnable{
	final LitePlayerClientService service;
	RegisterClientRunnable(LitePlayerClientService service){
		this.service = service;
	}
	@Override
	public void run() {
		try {
			// Only RemoteException is caught; a null controller makes the next line throw
			// NullPointerException.
			Log.d("SelsarixService"," XServiceManager.getLitePlayerKernelProxyService() is null :"+(ServiceProvider.getPlayerController() == null));
			ServiceProvider.getPlayerController().getKernel().addListener(service.dispatcher);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}	
}
