/*
 * Makes the running thread a looper thread and publishes its Handler in LiteCacheObject.handler,
 * which postAction waits for.
 */
package com.selsarix.x.service.litecache.data.common;

import android.os.Handler;
import android.os.Looper;

final class HandlerLooperRunnable implements Runnable
{
	@Override
	public void run() {
		Looper.prepare();
		LiteCacheObject.handler = new Handler(Looper.myLooper());
		Looper.loop();
	}
}
