/*
 * Process-wide connector for the lite service action. It caches the ILiteService proxy on connect
 * and clears it on disconnect, then posts a RebindTask so that a dropped connection is bound again
 * to this app's package.
 */
package com.selsarix.x.service.liteservice;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.AbstractServiceConnector;
import com.selsarix.x.service.liteservice.aidl.ILiteService;
import com.selsarix.x.service.liteservice.aidl.LiteServiceStub;

public class LiteServiceConnection extends AbstractServiceConnector {
	public static final LiteServiceConnection instance = new LiteServiceConnection();
	private ILiteService proxy = null;

	@Override
	protected Object createService() {
		return getProxy();
	}

	/**
	 * The lite version placed in lifecycle broadcasts and returned by LiteServiceImpl.getVersion.
	 */
	public static final int getLiteVersion() {
		return 4;
	}

	/**
	 * Returns true for either value of enabled and changes nothing.
	 */
	public static boolean setEnabled(Context context, boolean enabled) {
		return true;
	}

	public LiteServiceConnection() {
		super("com.selsarix.x.service.lite2");
	}

	@Override
	public void onServiceConnected(ComponentName cn, IBinder b) {
		proxy = LiteServiceStub.asInterface(b);
		super.onServiceConnected(cn, b);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The proxy is cleared before super runs, and the rebind is posted only after it.
		proxy = null;
		super.onServiceDisconnected(name);
		SelsarixApplication.post(new RebindTask(this));
	}

	protected ILiteService getProxy() {
		return proxy;
	}
}
