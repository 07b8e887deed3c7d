/*
 * One deferred delivery of a package-added intent to a single listener; any exception is printed
 * and goes no further.
 */
package com.selsarix.x.framework.app;

import android.content.Intent;

class PackageAddedTask implements Runnable {

	final PackageChangeReceiver receiver;
	final PackageEventListener listener;
	final Intent intent;

	PackageAddedTask(PackageChangeReceiver receiver, PackageEventListener listener,
			Intent intent) {
		this.receiver = receiver;
		this.listener = listener;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			listener.onPackageAdded(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
