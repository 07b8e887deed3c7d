/*
 * Client-side connector for the entry service action. It caches the ILiteEntryService proxy when
 * the service connects and clears it on disconnect. createService hands that proxy to
 * AbstractServiceConnector.
 */
package com.selsarix.x.service.liteservice;

import android.content.ComponentName;
import android.os.IBinder;

import com.selsarix.x.service.AbstractServiceConnector;
import com.selsarix.x.service.liteservice.aidl.ILiteEntryService;
import com.selsarix.x.service.liteservice.aidl.LiteEntryServiceStub;

public class LiteEntryConnection extends AbstractServiceConnector {
	/**
	 * Shared instance that clients use to reach the entry service.
	 */
	public static final LiteEntryConnection instance = new LiteEntryConnection();
	private ILiteEntryService proxy = null;

	@Override
	protected Object createService() {
		return getProxy();
	}

	public LiteEntryConnection() {
		super("com.selsarix.x.service.liteentry");
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The proxy is set before super runs, so getProxy already returns it during the base class
		// handling.
		proxy = LiteEntryServiceStub.asInterface(service);
		super.onServiceConnected(name, service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		proxy = null;
		super.onServiceDisconnected(name);
	}

	protected ILiteEntryService getProxy() {
		return proxy;
	}
}
