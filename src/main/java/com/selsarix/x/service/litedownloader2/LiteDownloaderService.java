/*
 * Android service that creates one LiteDownloaderServiceStub in onCreate and returns that same
 * binder to every client that binds.
 */
package com.selsarix.x.service.litedownloader2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LiteDownloaderService extends Service {
	private LiteDownloaderServiceStub stub = null;
	@Override
	public void onCreate() {
		super.onCreate();
		stub = new LiteDownloaderServiceStub(this);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return stub;
	}
}
