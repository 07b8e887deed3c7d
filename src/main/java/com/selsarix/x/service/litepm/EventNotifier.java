/*
 * Runnable that calls onFinished on one SpeedUpListener taken from its BinderWrapper. Any
 * exception is printed and dropped inside run.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.ipc.SpeedUpListener;

class EventNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	
	EventNotifier(final PackageManagerService _owner, final BinderWrapper _l) {
		owner = _owner;
		listener = _l;
	}
	@Override
	public void run() {
		try {
			((SpeedUpListener) listener.value).onFinished();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
