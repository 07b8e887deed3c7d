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
		// that does it wake all waiting getters.
		synchronized (manager) {
			try {
				manager.initServices();
			} finally {
				manager.initThread = null;
				manager.notifyAll();
			}
		}
    }
}
