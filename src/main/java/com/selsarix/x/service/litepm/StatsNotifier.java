/*
 * Runnable that passes one bytes-copied update to one SpeedUpListener's onSpeedChanged. current
 * holds the bytes copied so far and total the overall size, as supplied by onBytesCopied.
 * Exceptions are printed and swallowed.
 */
package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.ipc.SpeedUpListener;

class StatsNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final long current;
	final long total;
	
	StatsNotifier(final PackageManagerService _owner, final BinderWrapper _l, final long _current, final long _total) {
		owner = _owner;
		listener = _l;
		current = _current;
		total = _total;
	}
	@Override
	public void run() {
		try {
			((SpeedUpListener) listener.value).onSpeedChanged(current, total);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
