/*
 * Receiver that EntryBinder registers for the lite service ON_CREATE and ON_DESTROY broadcasts,
 * holding a reference to that binder.
 */
package com.selsarix.x.service.liteservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StubReceiver extends BroadcastReceiver {
	final EntryBinder owner;

	StubReceiver(EntryBinder owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
