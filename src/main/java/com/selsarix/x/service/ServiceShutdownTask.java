/*
 * Runnable that stops LiteServiceManager with its owner's application context;
 * ServiceHost.onDestroy hands it to SelsarixApplication.execute.
 */
package com.selsarix.x.service;

import com.selsarix.x.service.liteservice.LiteServiceManager;

class ServiceShutdownTask implements Runnable{
	final ServiceHost owner;
	
	ServiceShutdownTask(ServiceHost owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		LiteServiceManager.stop(owner.getApplicationContext());
	}
}
