package com.selsarix.x.framework.app;

class WebServiceInitThread extends Thread {
	
	final WebServiceManager manager;
	
	WebServiceInitThread(WebServiceManager manager, String threadName){
		super(threadName);
		this.manager = manager;
	}
	
	@Override
    public void run() {
		// Holding the manager lock during init means getters see all services at once. Only after
		// that does it wake a waiting getter.
		synchronized (manager) {
			manager.initServices();
			manager.initThread = null;
			manager.notify();
		}
    }
}
