package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.litepm.ipc.SpeedUpListener;

class ProgressNotifier implements Runnable {
	final PackageManagerService owner;
	final BinderWrapper listener;
	final int type;
	final long current;
	final long total;
	
	ProgressNotifier(final PackageManagerService _owner, final BinderWrapper _l, final int _type, final long _current, final long _total) {
		owner = _owner;
		listener = _l;
		type = _type;
		current = _current;
		total = _total;
	}
	@Override
	public void run() {
		try {
			((SpeedUpListener) listener.value).onProgress(type, current, total);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
