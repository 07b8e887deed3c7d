/*
 * Publishes the bound upgrade service to UpgradeHelper.service, a volatile field, so
 * UpgradeHelper's polling loop can see it.
 */
package com.selsarix.x.framework.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selsarix.x.service.liteupgrade.aidl.LiteUpgradeServiceStub;

final class UpgradeServiceConnection implements ServiceConnection {

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		UpgradeHelper.service = LiteUpgradeServiceStub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Cleared on disconnect, so the next UpgradeHelper request binds again.
		UpgradeHelper.service = null;
	}

}
