/*
 * One deferred delivery of a package-removed intent to a single listener; any exception is printed
 * and goes no further.
 */
package com.selsarix.x.framework.app;

import android.content.Intent;

class PackageRemovedTask implements Runnable{

	final PackageChangeReceiver receiver;
	final PackageEventListener listener;
	final Intent intent;

	PackageRemovedTask(PackageChangeReceiver receiver, PackageEventListener listener,
			Intent intent) {
		this.receiver = receiver;
		this.listener = listener;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			listener.onPackageRemoved(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
