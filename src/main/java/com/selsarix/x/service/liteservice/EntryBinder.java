/*
 * Binder of the entry service that keeps the lite service bound and started. Construction
 * registers a receiver for lite service lifecycle broadcasts and posts an EnableTask, which
 * enables and binds the service. BindLiteServiceTask then restarts the service and starts a single
 * MonitorTask, which rebinds whenever the connection drops. The connected flag, guarded by this
 * object's monitor, is shared by those tasks and by EntryStopCallback.
 */
package com.selsarix.x.service.liteservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.liteservice.aidl.ILiteService;
import com.selsarix.x.service.liteservice.aidl.LiteEntryServiceStub;
import com.selsarix.x.service.liteservice.aidl.LiteServiceListenerStub;

class EntryBinder extends LiteEntryServiceStub {
	Context context = null;
	/**
	 * True while a bind is in progress or live. EnableTask acts only when it is false, and
	 * MonitorTask and EntryStopCallback reset it.
	 */
	boolean connected = false;
	private BroadcastReceiver receiver = new StubReceiver(this);
	/**
	 * Lets scheduleRetry post only one MonitorTask for the life of this binder.
	 */
	private boolean started = false;
	LiteServiceListenerStub stopCallback = new EntryStopCallback(this);

	public EntryBinder(Context context) {
		this.context = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction("selsarix.liteservice.action.ON_CREATE");
		filter.addAction("selsarix.liteservice.action.ON_DESTROY");
		this.context.registerReceiver(receiver, filter);
		initService(this.context.getPackageName());
	}

	final void enableMyService() {
		Logger.log("entry", "########################enableMyService:" + context.getPackageName());
		LiteServiceConnection.setEnabled(context, true);
	}

	final void bindOwnService() {
		bindLiteService(context.getPackageName());
	}

	private void bindLiteService(String pkg) {
		SelsarixApplication.post(new BindLiteServiceTask(this, pkg));
	}

	/**
	 * The pkg argument is not used; EnableTask always binds the context's own package.
	 */
	final void initService(String pkg) {
		SelsarixApplication.post(new EnableTask(this));
	}

	// starts the connection monitor once
	final void scheduleRetry() {
		synchronized (this) {
			if (!started) {
				started = true;
				SelsarixApplication.post(new MonitorTask(this));
			}
		}
	}

	@Override
	public ILiteService getLiteService() {
		// Reads through the shared LiteServiceConnection each time rather than caching, so it
		// reflects the latest bind.
		return (ILiteService) LiteServiceConnection.instance.getService();
	}
}
