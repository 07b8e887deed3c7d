/*
 * Creates one LiteUpgradeBinder in onCreate and returns it to every binding client, so all clients
 * share one kernel and downloader.
 */
package com.selsarix.x.service.liteupgrade;

import android.content.Intent;
import android.os.IBinder;

import com.selsarix.x.framework.app.BaseService2;

public class LiteUpgradeService extends BaseService2 {

	private LiteUpgradeBinder binder = null;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new LiteUpgradeBinder(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}
}
