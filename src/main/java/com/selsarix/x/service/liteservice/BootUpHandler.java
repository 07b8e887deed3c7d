/*
 * Boot task posted by LiteEntryService. It waits for application init and uses a system property
 * to tell the first run since boot from later ones. It runs the TV wait and the boot runnables
 * only on that first run or on a quick resume.
 */
package com.selsarix.x.service.liteservice;

import android.os.SystemProperties;

import com.selsarix.x.framework.app.BaseService2;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;

class BootUpHandler implements Runnable {
	final LiteEntryService service;
	final String action;

	BootUpHandler(LiteEntryService service, String action) {
		this.service = service;
		this.action = action;
	}

	@Override
	public void run() {
		SelsarixApplication.waitForInit();
		String WHETHER_BOOTUP_FLAG = "third.get.appstore.bootupflag";

		// the flag is set on the first run, later runs only continue on a quick resume
		String BOOTUP_FLAG = SystemProperties.get(WHETHER_BOOTUP_FLAG);
		// Any value other than "true", including null or empty, counts as a first run, and the
		// property is then set. A later start without the resume action therefore does nothing.
		if (BOOTUP_FLAG != null && !BOOTUP_FLAG.equals("") && BOOTUP_FLAG.equals("true")) {
			service.bootUpDone = true;
		} else {
			service.bootUpDone = false;
			SystemProperties.set(WHETHER_BOOTUP_FLAG, "true");
		}
		Logger.log("handleBootUp:" + service.bootUpDone + "   action:" + action + "  BOOTUP_FLAG:" + BOOTUP_FLAG);
		boolean RESUME = action != null && action.equals("com.obbetia.broadcast.standby.quick.resume");
		// Example: on first boot the property is empty, so bootUpDone is false and the work runs.
		// On a later quick resume the property is "true", but RESUME is true, so the work runs
		// again.
		if (!service.bootUpDone || RESUME) {
			service.waitForTvReady();
			service.runBootUpRunnables(BaseService2.getAppContext(), action);
		}
	}
}
