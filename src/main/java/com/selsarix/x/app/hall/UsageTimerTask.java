/*
 * Timer tick that HallActivity.startTracking schedules every second. Each tick saves the current
 * time as the session end and, while a launched app runs, adds 1000 ms to app_during.
 */
package com.selsarix.x.app.hall;

import com.selsarix.x.framework.utils.Logger;

import java.util.TimerTask;

class UsageTimerTask extends TimerTask {

	UsageTimerTask(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// while a launched app is running, count its time separately
		if (HallActivity.appStarting) {
			activity.appDuring += 1000;
			activity.saveTime(activity.prefixKey("app_during"),
					activity.appDuring);
			Logger.log("hall_log",
					(new StringBuilder()).append("app during is ")
							.append(activity.appDuring)
							.toString());
		}
		// Saved on every tick, so the next stopTracking can report the session without end ever
		// being set elsewhere.
		activity.saveTime(activity.prefixKey("end"),
				System.currentTimeMillis());
	}

	final HallActivity activity;
}
