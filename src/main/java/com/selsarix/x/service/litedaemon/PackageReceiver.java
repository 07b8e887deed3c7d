/*
 * Receives the package add and remove broadcasts registered by DaemonManager and hands each one to
 * SelsarixApplication.post as a PackageEventTask.
 */
package com.selsarix.x.service.litedaemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsarix.x.framework.app.SelsarixApplication;

//实现监听安装和卸载包
class PackageReceiver extends BroadcastReceiver {
	
	final DaemonManager manager;
	PackageReceiver(DaemonManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SelsarixApplication.post(new PackageEventTask(this, intent));
	}
}
