/*
 * Polls the registration status stored in PushReceiver.regId on each scheduler tick and decides
 * whether to stop, retry or wait.
 */
package com.selsarix.x.service.push;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;

import java.util.concurrent.ScheduledThreadPoolExecutor;

class PushRegisterTask implements Runnable{
	final PushReceiver receiver;
	final ScheduledThreadPoolExecutor executor;
	
	PushRegisterTask(PushReceiver receiver, ScheduledThreadPoolExecutor executor){
		this.receiver = receiver;
		this.executor = executor;
	}
	
	@Override
	public void run() {
		// 1 and -3 stop polling, as does any value not listed; -1 and -2 request registration
		// again and keep polling; 0 just waits. E.g. a reply of -1 stays in regId until the next
		// registration broadcast, so every 3 s tick repeats the request in the meantime.
		switch(this.receiver.regId){
			case 1:{
				Logger.info("SelsarixPUSH","<coocaapush register result>"+this.receiver.regId+" success!");
				// shutdown lets this run finish but cancels the later periodic runs.
				this.executor.shutdown();
				break;
			}
			case -3:{
				Logger.info("SelsarixPUSH","<coocaapush register result>"+this.receiver.regId+" wrong appid and token! not more try!");
				this.executor.shutdown();
				break;
			}
			case -2:{
				Logger.info("SelsarixPUSH","<coocaapush register result>"+this.receiver.regId+" server can not be connected! just wait and try again!");
				com.obbetia.framework.skysdk.push.PushRegistration.register(SelsarixApplication.getContext(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_TOKEN");
				break;
			}
			case -1:{
				Logger.info("SelsarixPUSH","<coocaapush register result>"+this.receiver.regId+" network is not connected! just wait and try again!");
				com.obbetia.framework.skysdk.push.PushRegistration.register(SelsarixApplication.getContext(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_TOKEN");
				break;
			}
			case 0:{
				Logger.info("SelsarixPUSH","<coocaapush register result>"+this.receiver.regId+" register has no return! just wait and try again!");
				break;
			}
			default:{
				Logger.info("SelsarixPUSH","<coocaapush register result>"+this.receiver.regId+" unknow error ! not more try!");
				this.executor.shutdown();
				break;
			}
		}
	}
	
}
