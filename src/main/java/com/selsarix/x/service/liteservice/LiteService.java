/*
 * Hosting service for the lite service. It creates one LiteServiceImpl in onCreate and returns it
 * to every bind. It broadcasts ON_CREATE and ON_DESTROY with its package and lite version so that
 * listeners such as EntryBinder learn of its lifecycle.
 */
package com.selsarix.x.service.liteservice;

import android.content.Intent;
import android.os.IBinder;

import com.selsarix.x.service.ServiceHost;

public class LiteService extends ServiceHost {
	private LiteServiceImpl impl = null;

	@Override
	public void onCreate() {
		super.onCreate();
		impl = new LiteServiceImpl(this);
		Intent intent = new Intent("selsarix.liteservice.action.ON_CREATE");
		intent.putExtra("package", getPackageName());
		intent.putExtra("version", LiteServiceConnection.getLiteVersion());
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		// The destroy broadcast is sent before super.onDestroy runs.
		Intent intent = new Intent("selsarix.liteservice.action.ON_DESTROY");
		intent.putExtra("package", getPackageName());
		intent.putExtra("version", LiteServiceConnection.getLiteVersion());
		sendBroadcast(intent);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return impl;
	}
}
