/*
 * Runnable that calls initSession on the user service; the service constructor posts it.
 */
package com.selsarix.x.service.liteuser;

class InitSessionTask implements Runnable{

	final LiteUserService service;
	
	InitSessionTask(LiteUserService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		service.initSession();
		
	}
}
