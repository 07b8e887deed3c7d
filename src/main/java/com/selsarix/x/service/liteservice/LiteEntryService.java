/*
 * Entry service that runs boot-time work and hands out the EntryBinder. onStartCommand posts a
 * BootUpHandler on the first start and again on every quick standby resume. That handler waits for
 * the TV side to be ready and then runs the runnables listed in manifest metadata. onCreate builds
 * the binder, and building it already starts enabling and binding the lite service.
 */
package com.selsarix.x.service.liteservice;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.selsarix.x.framework.app.BaseService2;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.app.NamedRunnable;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.obbetia.framework.skysdk.properties.SkySystemProperties;

public class LiteEntryService extends BaseService2 {
	/**
	 * Written by BootUpHandler from a system property; true when an earlier run since boot already
	 * marked boot work as done.
	 */
	boolean bootUpDone = false;
	private boolean started = false;
	private EntryBinder binder = null;

	/**
	 * Reads the bootup_runnable metadata as a "|"-separated list of class names, such as
	 * "a.X|b.Y". Each class is created with its no-argument constructor, named with the action and
	 * run on the calling thread. A class that fails is logged, and the remaining classes still
	 * run.
	 */
	final void runBootUpRunnables(Context context, String action) {
		String className = (String) MetaDataUtil.getMetaData(context, context.getPackageName(), "bootup_runnable");
		if (className != null) {
			String[] classes = className.split("\\|");
			for (String cls : classes) {
				try {
					NamedRunnable runnable = (NamedRunnable) Class.forName(cls).newInstance();
					runnable.setName(action);
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final void waitForTvReady() {
		long version = MetaDataUtil.getVersionCode(SelsarixApplication.getContext(), "com.elraro.tv");
		Logger.log("current selsarixTv version:" + version);
		// Waits only on a Selsarix TV whose com.elraro.tv version code is at least 2. It polls the
		// property every 100 ms until it reads "true", with no timeout.
		if (SelsarixApplication.isSelsarixTv() && version >= 2) {
			while (true) {
				String flag = SkySystemProperties.a("third.get.appstore.canbootup");
				Log.d("sds", "COOCAATV_READY_FLAG:" + flag);
				if (flag != null && flag.equals("true")) {
					break;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips the boot work entirely.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		String action = intent.getStringExtra("action");
		// The first start always posts. Later starts post only for the quick resume action, so
		// repeated plain starts do not repeat boot work.
		if (!started || (action != null && action.equals("com.obbetia.broadcast.standby.quick.resume"))) {
			started = true;
			postTask(new BootUpHandler(this, action));
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new EntryBinder(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
