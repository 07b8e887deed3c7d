/*
 * Connector for a service that setOption binds on request, keyed by its action. createService
 * returns null. On disconnect it removes the action's entry from the owner's serviceMap before the
 * base class handling.
 */
package com.selsarix.x.service.liteservice;

import android.content.ComponentName;

import com.selsarix.x.service.AbstractServiceConnector;

class DynamicServiceConnection extends AbstractServiceConnector<Object> {
	final LiteServiceImpl owner;

	DynamicServiceConnection(LiteServiceImpl owner, String action) {
		super(action);
		this.owner = owner;
	}

	@Override
	protected Object createService() {
		return null;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.serviceMap.remove(getAction());
		super.onServiceDisconnected(name);
	}
}
