/*
 * Runnable that forwards one progress update, a percentage plus current and total amounts, to one
 * SpeedUpListener's onProgress. The values are captured when the event fires, so later updates do
 * not change what this task sends. Exceptions are printed and swallowed.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.ipc.SpeedUpListener;

class ProgressNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final int percent;
	final long current;
	final long total;
	
	ProgressNotifier(final PackageManagerService _owner, final BinderWrapper _l, final int _percent, final long _current, final long _total) {
		owner = _owner;
		listener = _l;
		percent = _percent;
		current = _current;
		total = _total;
	}
	@Override
	public void run() {
		try {
			((SpeedUpListener) listener.value).onProgress(percent, current, total);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
